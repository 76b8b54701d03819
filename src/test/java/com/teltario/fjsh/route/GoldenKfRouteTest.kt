package com.teltario.fjsh.route

import android.view.View
import android.view.ViewGroup
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.common.widget.webkit.InKeWebView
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
import standin.LoginSteps
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.StandInServer

/** Customer service: a signed-in user's goldenKF link opens the online-chat page of the Kefu host in the web screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class GoldenKfRouteTest {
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
    fun goldenKfOpensOnlineChatPage() {
        LoginSteps.home("13800000002", "fjsh://app?pname=goldenKF&from=2")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val intent = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == InKeWebActivity::class.java.name } }
        val web = Robolectric.buildActivity(InKeWebActivity::class.java, intent).setup().get()
        val url = waitFor { shadowOf(webView(web.window.decorView)!!).lastLoadedUrl }
        assertTrue(url, url.startsWith(StandInServer.baseUrl() + "/online-chat/index.html?"))
        assertTrue(url, url.contains("from=2"))
    }
}
