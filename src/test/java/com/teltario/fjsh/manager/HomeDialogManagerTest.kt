package com.teltario.fjsh.manager

import android.widget.TextView
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.SignInDialog
import com.teltario.fjsh.view.ActBannerDialog
import com.teltario.fjsh.view.SecurityDialog
import com.teltario.fjsh.view.UserReturnDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.StandInServer

/**
 * Home's popups in their queue order: the banner the operator published for Home pops up first; closing it, the
 * security popup of the task the stand-in gave the user; closing that, a user back after a month away (the stand-in's
 * return check) is welcomed with the free-message reward; closing that brings the daily sign-in the stand-in says is
 * still open today.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class HomeDialogManagerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun bannerThenSecurityThenReturnDialogThenSignIn() {
        StandInServer.publishBanner(HomeActivity.BANNER_TYPE, "周末活动", "http://127.0.0.1/files/banner/1.png", "fjsh://app?pname=web")
        StandInServer.setLastActive(10007, 30)
        StandInServer.assignSecurityTask(10007)
        val home = LoginSteps.home("13800000007").get()
        // The home queue's popups (the recommend tab's quick-greet dialog shows on its own).
        fun queued() = home.supportFragmentManager.fragments
            .filter { (it is ActBannerDialog || it is SecurityDialog || it is UserReturnDialog || it is SignInDialog) && it.isDialogShowing() }

        val banner = waitFor { queued().firstOrNull() }
        assertTrue(banner.toString(), banner is ActBannerDialog)
        assertEquals(1, queued().size)
        tap(banner.requireView().findViewById(R.id.closeImage)!!)
        val security = waitFor { queued().firstOrNull()?.takeIf { it !is ActBannerDialog } }
        assertTrue(security.toString(), security is SecurityDialog)
        tap(security.requireView().findViewById(R.id.v_close)!!)
        val welcome = waitFor { queued().firstOrNull()?.takeIf { it !is SecurityDialog } }
        assertTrue(welcome.toString(), welcome is UserReturnDialog)
        assertEquals("送你免费消息x5", welcome.requireView().findViewById<TextView>(R.id.tv_msg_count)!!.text.toString())
        assertEquals(1, queued().size)
        tap(welcome.requireView().findViewById(R.id.tv_confirm)!!)
        val sign = waitFor { queued().firstOrNull() }
        assertTrue(sign.toString(), sign is SignInDialog)
    }
}
