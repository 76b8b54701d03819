package com.quavatro.ingkee.common.widget.webkit

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.webkit.share.UrlShareDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.viewWithText
import standin.LoginSteps.waitFor
import standin.ShadowMMKV

/**
 * Share from a web page: the page asks the app's bridge to share its link ("shareUrl"), the share sheet opens, and
 * "copy link" puts the link on the clipboard.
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

    private fun webView(root: View): InKeWebView? {
        if (root is InKeWebView) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) webView(root.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun pageShareOpensSheetAndCopyLinkFillsClipboard() {
        LoginSteps.signedIn("13800000002")
        val app = RuntimeEnvironment.getApplication()
        InKeWebActivity.openLink(app, WebKitParam("https://h5.example/activity/spring", false))
        val intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == InKeWebActivity::class.java.name } }
        val web = Robolectric.buildActivity(InKeWebActivity::class.java, intent).setup().get()
        val bridge = shadowOf(webView(web.window.decorView)!!).getJavascriptInterface("xinqiJs") as SoulmatchJavaScript
        val link = "https://h5.example/activity/spring?share=1"
        bridge.sendInkeNativeInfo("""{"action":"shareUrl","data":{"title":"春日活动","msg":"一起来","url":"$link","platform":["url"]}}""")

        val sheet = waitFor { ShadowDialog.getLatestDialog() as? UrlShareDialog }
        var item = waitFor { viewWithText(sheet.window!!.decorView, "复制链接") }
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, waitFor { clipboard.primaryClip }.getItemAt(0).text.toString())
    }
}
