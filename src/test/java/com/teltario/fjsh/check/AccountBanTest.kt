/*
 * Signs a user in, marks that uid banned on the server and relaunches the app, expecting
 * ActAccountBan. The test builds that page from the recorded intent and checks its tip, which
 * carries the uid. It taps the title and expects the login entry, a signed-out UserManager and no
 * Home among the started activities.
 */
package com.teltario.fjsh.check

import android.widget.TextView
import com.quavatro.ingkee.mechanism.user.UserManager
import com.quavatro.tenon.login.ui.activity.ActLogin2
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.login.ActAccountBan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.next
import standin.LoginSteps.tap
import standin.ShadowMMKV
import standin.server.StandInServer

/** The login check stops a banned account on the start: the ban page, not Home; its button signs out to the login entry. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class AccountBanTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun bannedAccountIsStopped() {
        val user = LoginSteps.signedIn("13800000003")
        // Set after sign-in, so only the relaunch below meets the ban.
        StandInServer.setBanned(user.uid, true)
        LoginSteps.launch()
        val ban = Robolectric.buildActivity(ActAccountBan::class.java, next(ActAccountBan::class.java)).setup().get()
        // The tip sits on btn_cancel with the uid appended in parentheses.
        assertEquals(ban.getString(R.string.account_ban_tip) + "(uid:10003)", ban.findViewById<TextView>(R.id.btn_cancel).text.toString())
        // The tap lands on tv_title, not on btn_cancel, and is followed by the wait for the login
        // entry.
        tap(ban.findViewById(R.id.tv_title))
        next(ActLogin2::class.java)
        assertFalse(UserManager.getInstance().isLogin)
        // On failure, the message lists every activity started, to show where Home appeared.
        assertFalse(LoginSteps.started.toString(), HomeActivity::class.java.name in LoginSteps.started)
    }
}
