/*
 * Signs a user in, ends that session on the server directly and relaunches the app, expecting
 * ActLoginExpire instead of Home. Tapping its confirm must lead to the login entry, with
 * UserManager signed out and Home never started.
 */
package com.teltario.fjsh.check

import com.quavatro.ingkee.mechanism.user.UserManager
import com.quavatro.tenon.login.ui.activity.ActLogin2
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.login.ActLoginExpire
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

/**
 * A session the server no longer knows (it answers 604 and is_expire): the start shows the expiry page, not Home, and
 * its button signs out to the login entry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class SessionExpireTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun expiredSessionReturnsToLogin() {
        val user = LoginSteps.signedIn("13800000004")
        // Logs the session out on the server only; the app still holds it, so the relaunch below
        // meets the server's rejection.
        LoginSteps.get("user/account/logout?sid=" + user.session)
        LoginSteps.launch()
        val expire = Robolectric.buildActivity(ActLoginExpire::class.java, next(ActLoginExpire::class.java)).setup().get()
        tap(expire.findViewById(R.id.tv_confirm))
        next(ActLogin2::class.java)
        assertFalse(UserManager.getInstance().isLogin)
        // On failure, the message lists every activity started.
        assertFalse(LoginSteps.started.toString(), HomeActivity::class.java.name in LoginSteps.started)
    }
}
