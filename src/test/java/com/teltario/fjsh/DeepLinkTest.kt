package com.teltario.fjsh

import android.content.Intent
import android.net.Uri
import com.quavatro.ingkee.common.storage.KvUtils
import com.teltario.fjsh.linkedme.LinkedMESchemaActivity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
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
import standin.LoginSteps
import standin.LoginSteps.waitFor
import standin.ShadowMMKV

/**
 * A fjsh://app?pname=web link opens the app (privacy agreed): the launcher hands it to RouterComponent, which opens
 * Home first with the link, and Home routes it to the web screen with the link's url. A LinkedME link (on the LinkedME
 * stand-in) opens the app's start, and once Home is up its openUrl opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class DeepLinkTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun webLinkOpensHomeThenWebPage() {
        KvUtils.setPrivacyAgreed(true)
        val page = "https://h5.example/activity/spring"
        val link = Uri.parse("fjsh://app?pname=web&url=" + Uri.encode(page))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val intent = Intent(Intent.ACTION_VIEW, link).setClass(RuntimeEnvironment.getApplication(), LauncherActivity::class.java)
        Robolectric.buildActivity(LauncherActivity::class.java, intent).setup()
        val home = waitFor { app.nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals(link, home.data)
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        val web = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == InKeWebActivity::class.java.name } }
        val param = web.getSerializableExtra(WebKitParam.WEBKIT_PARAMS) as WebKitParam
        assertTrue(param.url, param.url.startsWith(page))
    }

    @Test
    fun linkedMeLinkOpensItsPageOnceHomeIsUp() {
        LoginSteps.signedIn("13800000004")
        UserModelRepositoryGlue.getCurrent().refreshUser()
        waitFor { UserModelRepositoryGlue.getCurrent().getOrLoadUser() }
        val page = "https://h5.example/activity/share"
        val openUrl = "fjsh://app?pname=web&url=" + Uri.encode(page)
        LoginSteps.launch("fjsh://linkedme?share_id=s7&openUrl=" + Uri.encode(openUrl))
        Robolectric.buildActivity(LinkedMESchemaActivity::class.java, LoginSteps.next(LinkedMESchemaActivity::class.java)).setup()
        Robolectric.buildActivity(LauncherActivity::class.java, LoginSteps.next(LauncherActivity::class.java)).setup()
        Robolectric.buildActivity(HomeActivity::class.java, LoginSteps.next(HomeActivity::class.java)).setup()
        val web = LoginSteps.next(InKeWebActivity::class.java)
        val param = web.getSerializableExtra(WebKitParam.WEBKIT_PARAMS) as WebKitParam
        assertTrue(param.url, param.url.startsWith(page))
    }

    /** The key-value store outlives the test in the shared sandbox: the next start asks for privacy again. */
    @After
    fun resetPrivacy() {
        KvUtils.setPrivacyAgreed(false)
    }
}
