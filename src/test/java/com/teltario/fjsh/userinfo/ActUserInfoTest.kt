package com.teltario.fjsh.userinfo

import android.widget.TextView
import standin.LoginSteps
import standin.LoginSteps.waitFor
import com.teltario.fjsh.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV

/**
 * A profile visit: after the start, 阿杰 (10002) signs in with the SMS code the stand-in sent; the app's launcher
 * opens the profile of 晓雨 (10001), and the screen shows her nickname as the stand-in serves it. The app's editinfo
 * link opens his own profile's edit page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActUserInfoTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun profileOfAnotherUserShowsTheirNick() {
        assertEquals(10002, LoginSteps.start("13800000002"))

        ActUserInfo.UserInfoLauncher(RuntimeEnvironment.getApplication(), 10001, gender = 0).launch()
        val screen = Robolectric.buildActivity(ActUserInfo::class.java, LoginSteps.next(ActUserInfo::class.java)).setup().get()
        val nick = waitFor { screen.findViewById<TextView>(R.id.tv_title)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("晓雨", nick.text.toString())
    }

    @Test
    fun editInfoLinkOpensTheEditPage() {
        LoginSteps.home("13800000002", "fjsh://app?pname=editinfo")
        val screen = Robolectric.buildActivity(ActUserInfo::class.java, LoginSteps.next(ActUserInfo::class.java)).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        waitFor { host.childFragmentManager.primaryNavigationFragment as? FragUserInfoEdit }
    }
}
