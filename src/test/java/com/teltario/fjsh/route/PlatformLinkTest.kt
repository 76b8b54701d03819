package com.teltario.fjsh.route

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.quavatro.ingkee.common.storage.FileCacheManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.common.widget.webkit.InKeWebView
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.LauncherActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.PlatformStart
import standin.PlatformStart.waitFor
import standin.ShadowMMKV
import standin.server.PlatformRoutes
import standin.server.StandInServer
import java.io.ByteArrayInputStream
import java.io.File
import java.util.zip.ZipInputStream

/**
 * Links the service pages send (privacy already agreed): goldenKF opens the customer-service chat page of the
 * Kefu host in the web screen; uploadlog, after the staff asked for a user's logs, sends the log directory's files
 * as a zip to the log host for that task.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class PlatformLinkTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    /** The launcher given the link opens Home with it; returns Home's intent. */
    private fun openLink(link: String): Intent {
        KvUtils.setPrivacyAgreed(true)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, LauncherActivity::class.java)
        Robolectric.buildActivity(LauncherActivity::class.java, intent).setup()
        return waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == HomeActivity::class.java.name } }
    }

    private fun webView(root: View): InKeWebView? {
        if (root is InKeWebView) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) webView(root.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun goldenKfOpensOnlineChatPage() {
        val home = openLink("fjsh://app?pname=goldenKF&from=2")
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val intent = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == InKeWebActivity::class.java.name } }
        val web = Robolectric.buildActivity(InKeWebActivity::class.java, intent).setup().get()
        val url = waitFor { shadowOf(webView(web.window.decorView)!!).lastLoadedUrl }
        assertTrue(url, url.startsWith(StandInServer.baseUrl() + "/online-chat/index.html?"))
        assertTrue(url, url.contains("from=2"))
    }

    @Test
    fun uploadLogSendsLogFilesForTheTask() {
        val home = openLink("fjsh://app?pname=uploadlog")
        val uid = PlatformStart.signIn("13800000001")
        val task = PlatformRoutes.requestLogs(uid)
        val log = File(FileCacheManager.getRecorderLogDir(), "fjsh_20261215.xlog")
        log.parentFile!!.mkdirs()
        log.writeText("log line of the day\n")
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        val zip = ZipInputStream(ByteArrayInputStream(waitFor { PlatformRoutes.uploadedLog(task) }))
        val names = generateSequence { zip.nextEntry?.name }.toList()
        assertTrue(names.toString(), names.any { it.endsWith("fjsh_20261215.xlog") })
    }

    @After
    fun resetPrivacy() {
        KvUtils.setPrivacyAgreed(false)
    }
}
