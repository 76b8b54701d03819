package com.teltario.fjsh.check

import com.quavatro.ingkee.mechanism.user.UserManager
import com.quavatro.tenon.login.ui.activity.ActLogin2
import com.teltario.fjsh.ActSettingAccount
import com.teltario.fjsh.R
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

/** A signed-in user's start: the login check finds the account and its session valid and lets Home open; logout in the settings returns to the login entry. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class LoginCheckModuleTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun validSessionOpensHomeAndLogoutReturnsToLogin() {
        LoginSteps.start("13800000005")
        assertEquals(10005, UserManager.getInstance().uid)

        val settings = Robolectric.buildActivity(ActSettingAccount::class.java).setup().get()
        tap(settings.findViewById(R.id.tv_logout))
        next(ActLogin2::class.java)
        assertFalse(UserManager.getInstance().isLogin)
    }
}
