package com.teltario.fjsh.route

import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.common.widget.webkit.InKeWebView
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.HomeActivity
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
import standin.LoginSteps.find

/**
 * Customer service: a signed-in user's goldenKF link opens the online-chat page of the Kefu host in the web screen, its
 * [channelid]/[appid] placeholders filled with the app config's Kefu ids (AppConfigManager's UrlRewriter).
 */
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

    @Test
    fun goldenKfOpensOnlineChatPage() {
        LoginSteps.signedIn("13800000002")
        // The app config a sign-in loads carries the Kefu ids the link's page needs.
        waitFor { AppConfigManager.loadResult.value?.takeIf { it.first && it.second } }
        LoginSteps.launch("fjsh://app?pname=goldenKF&from=2")
        Robolectric.buildActivity(HomeActivity::class.java, LoginSteps.next(HomeActivity::class.java)).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val intent = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == InKeWebActivity::class.java.name } }
        val web = Robolectric.buildActivity(InKeWebActivity::class.java, intent).setup().get()
        val url = waitFor { shadowOf(find(web.window.decorView, InKeWebView::class.java)!!).lastLoadedUrl }
        assertTrue(url, url.startsWith(StandInServer.baseUrl() + "/online-chat/index.html?"))
        assertTrue(url, url.contains("from=2"))
        assertTrue(url, url.contains("channel_id=412&app_id=20184"))
    }
}
