package com.teltario.fjsh.login

import android.widget.TextView
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.login.ui.activity.ActLogin2
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import standin.LoginSteps.next
import standin.LoginSteps.tap
import standin.ShadowMMKV
import standin.im.ImServer

/**
 * The logout warning: the server warns a signed-in user over the long connection ("s.warn", from "logout_with_kefu");
 * on Home the app signs out and shows the warning page with the server's text; its confirm button leads to the login
 * entry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActLogoutWarnTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun serverWarningSignsOutToLogin() {
        val uid = LoginSteps.signedIn("13800000004").uid
        LoginSteps.launch()
        Robolectric.buildActivity(HomeActivity::class.java, next(HomeActivity::class.java)).setup()
        // Each check waits only 100 ms, and waitFor repeats it until it returns true, so the
        // warning is delivered only after the client is online.
        LoginSteps.waitFor { ImServer.awaitOnline(uid.toLong(), 100).takeIf { it } }

        ImServer.deliver(uid.toLong(), "s.warn", "warn", """{"c":"账号存在违规行为，请联系客服","remaining_time":3,"from":"logout_with_kefu"}""")
        val warn = Robolectric.buildActivity(ActLogoutWarn::class.java, next(ActLogoutWarn::class.java)).setup().get()
        assertEquals("账号存在违规行为，请联系客服", warn.findViewById<TextView>(R.id.btn_cancel).text.toString())
        LoginSteps.waitFor { LoginManager.isLoggedIn().takeIf { !it } }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // This drains every started activity until the first null. None of them may be the login
        // screen, so signing out alone must not open login.
        generateSequence { app.nextStartedActivity }.forEach { assertNotEquals(ActLogin2::class.java.name, it.component?.className) }

        // The login screen is expected only after this tap.
        tap(warn.findViewById(R.id.tv_title))
        next(ActLogin2::class.java)
        assertFalse(LoginManager.isLoggedIn())
    }
}
