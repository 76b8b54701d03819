package com.teltario.fjsh.manager

import android.widget.TextView
import com.teltario.fjsh.R
import com.teltario.fjsh.SignInDialog
import com.teltario.fjsh.view.BottomBaseDialog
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
 * Home's popups in their queue order: a user back after a month away (the stand-in's return check), whom the stand-in
 * has also given the security task, gets the security popup first; closing it, he is welcomed with the free-message
 * reward; closing that brings the daily sign-in the stand-in says is still open today.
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
    fun securityThenReturnDialogThenSignIn() {
        StandInServer.setLastActive(10007, 30)
        StandInServer.assignSecurityTask(10007)
        val home = LoginSteps.home("13800000007").get()
        // The home queue's popups (the recommend tab's quick-greet dialog shows on its own).
        fun queued() = home.supportFragmentManager.fragments
            .filter { (it is SecurityDialog || it is UserReturnDialog || it is SignInDialog) && (it as BottomBaseDialog).isDialogShowing() }

        val security = waitFor { queued().firstOrNull() }
        assertTrue(security.toString(), security is SecurityDialog)
        tap(security.requireView().findViewById(R.id.v_close)!!)
        val welcome = waitFor { queued().firstOrNull() }
        assertTrue(welcome.toString(), welcome is UserReturnDialog)
        assertEquals("送你免费消息x5", welcome.requireView().findViewById<TextView>(R.id.tv_msg_count)!!.text.toString())
        assertEquals(1, queued().size)
        tap(welcome.requireView().findViewById(R.id.tv_confirm)!!)
        val sign = waitFor { queued().firstOrNull() }
        assertTrue(sign.toString(), sign is SignInDialog)
    }
}
