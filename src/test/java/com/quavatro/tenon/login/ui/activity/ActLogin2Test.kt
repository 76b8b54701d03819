package com.quavatro.tenon.login.ui.activity

import android.view.View
import android.widget.EditText
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.UserManager
import com.teltario.fjsh.ActCompleteInfo
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import standin.LoginSteps.next
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.LoginSteps.waitForToast
import standin.ShadowMMKV
import standin.server.StandInServer

/**
 * Login on the login entry a logged-out start leads to: one-click login is unavailable (the page opens on phone
 * login), WeChat is not installed, an empty phone number is caught by the page, a wrong SMS code is refused with
 * the server's message; the right code signs in, the watchers hear of it and the after-login route lands on Home
 * with no profile page, the account's profile being complete.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class ActLogin2Test {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun smsCodeLogsInToHome() {
        val logins = mutableListOf<Int>()
        LoginManager.addWatcher(object : com.quavatro.ingkee.mechanism.user.LoginWatcher() {
            override fun afterLogin(uid: Int) { logins += uid }
        })
        LoginSteps.launch()
        val act = Robolectric.buildActivity(ActLogin2::class.java, next(ActLogin2::class.java)).setup().get()
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.phone_login_view).visibility)
        assertEquals(View.GONE, act.findViewById<View>(R.id.group_quick_login).visibility)

        tap(act.findViewById(R.id.ivCheckBox))
        assertTrue(act.isAgreeChecked())
        val device = shadowOf(RuntimeEnvironment.getApplication())
        device.checkActivities(true) // no WeChat app: its screens resolve to nothing
        tap(act.findViewById(R.id.iv_wx))
        waitForToast(act.getString(R.string.login_goto_checkwx))
        device.checkActivities(false)

        tap(act.findViewById(R.id.check_bind_count_down))
        waitForToast(act.getString(R.string.login_phone_name_null))

        val phone = "13800000002"
        act.findViewById<EditText>(R.id.edit_phone_login_phone_num).setText(phone)
        tap(act.findViewById(R.id.check_bind_count_down))
        val code = waitFor { StandInServer.lastSmsCode(phone) }
        val codeInput = act.findViewById<EditText>(R.id.edit_phone_login_verify_code)
        codeInput.setText(if (code == "000000") "111111" else "000000")
        waitForToast("验证码错误")
        assertFalse(UserManager.getInstance().isLogin)

        codeInput.setText(code)
        next(HomeActivity::class.java)
        assertEquals(10002, UserManager.getInstance().uid)
        assertEquals(listOf(10002), logins)
        assertFalse(LoginSteps.started.toString(), ActCompleteInfo::class.java.name in LoginSteps.started)
        assertNull(StandInServer.lastSmsCode(phone))
    }
}
