package com.quavatro.ingkee.common.widget.webkit

import android.Manifest
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.content.Context
import android.view.View
import app.share2.ShareImageHelper
import com.quavatro.ingkee.base.share.core.shareparam.ShareImage
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.webkit.share.UrlShareDialog
import com.teltario.fjsh.util.FileCacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.viewWithText
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.StandInServer
import standin.LoginSteps.find
import standin.LoginSteps.tap

/**
 * Share from a web page: the page asks the app's bridge to share its link ("shareUrl"), the share sheet opens, and
 * "copy link" puts the link on the clipboard. The page's "save_photo" (the reachable save-picture: the share
 * framework's system-share and save-picture targets have no caller) writes its picture to a file, with the toast.
 * Shared to QQ, the link goes to the QQ SDK, which finds no QQ app here: the app says QQ is not installed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class WebShareTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun pageShareOpensSheetCopyLinkFillsClipboardAndSavePhotoWritesFile() {
        LoginSteps.signedIn("13800000002")
        val app = RuntimeEnvironment.getApplication()
        InKeWebActivity.openLink(app, WebKitParam("https://h5.example/activity/spring", false))
        val intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == InKeWebActivity::class.java.name } }
        val web = Robolectric.buildActivity(InKeWebActivity::class.java, intent).setup().get()
        val bridge = shadowOf(find(web.window.decorView, InKeWebView::class.java)!!).getJavascriptInterface("xinqiJs") as SoulmatchJavaScript
        val link = "https://h5.example/activity/spring?share=1"
        bridge.sendInkeNativeInfo("""{"action":"shareUrl","data":{"title":"春日活动","msg":"一起来","url":"$link","platform":["url"]}}""")

        tapItem("复制链接")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, waitFor { clipboard.primaryClip }.getItemAt(0).text.toString())

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="
        bridge.sendInkeNativeInfo("""{"action":"save_photo","data":"$png"}""")
        waitFor { LoginSteps.toasts().firstOrNull { it == "保存图片成功" } }
        val saved = FileCacheUtil.getCacheFile(app, "", false).listFiles { f -> f.name.startsWith("image_imbg_") }!!
        assertTrue(saved.size == 1 && saved[0].length() > 0)

        val image = StandInServer.baseUrl() + "/files/portrait/10001.png"
        bridge.sendInkeNativeInfo("""{"action":"shareUrl","data":{"title":"春日活动","msg":"一起来","url":"$link","image":"$image","platform":["qq"]}}""")
        tapItem("QQ")
        LoginSteps.waitForToast("未安装QQ")
    }

    /** Taps the item named [text] on the share sheet that is showing. */
    private fun tapItem(text: String) {
        val sheet = waitFor { (ShadowDialog.getLatestDialog() as? UrlShareDialog)?.takeIf { it.isShowing } }
        var item = waitFor { viewWithText(sheet.window!!.decorView, text) }
        while (!item.hasOnClickListeners()) item = item.parent as View
        tap(item)
    }

    /** Rule: a bitmap the caller hands in, already at the share size, is compressed and stays the caller's to use. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun callersBitmapAtShareSizeIsNotRecycled() {
        val bitmap = Bitmap.createBitmap(IntArray(150 * 150), 150, 150, Bitmap.Config.ARGB_8888)
        assertTrue(ShareImageHelper(null).compressDefault(ShareImage(bitmap)).isNotEmpty())
        assertFalse(bitmap.isRecycled)
    }
}
