package com.quavatro.tenon.login.ui.activity

import android.widget.EditText
import com.quavatro.ingkee.mechanism.user.UserManager
import com.quavatro.tenon.login.ui.dialog.LoginLicenseDialog
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.StandInServer

/**
 * A new user who has not ticked the terms on the login entry: with the number and the SMS code typed, 登录 opens the
 * licence dialog instead of signing in; its 同意并登录 ticks the terms and signs in, to Home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class ActLoginLicenceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun agreeingInTheLicenceDialogSignsIn() {
        LoginSteps.launch()
        val act = Robolectric.buildActivity(ActLogin2::class.java, next(ActLogin2::class.java)).setup().get()
        // The test rests on the box starting unticked; the dialog below is looked for only after
        // that.
        assertFalse(act.isAgreeChecked())
        val phone = "13800000004"
        act.findViewById<EditText>(R.id.edit_phone_login_phone_num).setText(phone)
        tap(act.findViewById(R.id.check_bind_count_down))
        act.findViewById<EditText>(R.id.edit_phone_login_verify_code).setText(waitFor { StandInServer.lastSmsCode(phone) })
        // The dialog is taken from the LoginLicenseDialog fragment only once its dialog is
        // showing; until then takeIf gives null, so waitFor keeps looking.
        val licence = waitFor {
            act.supportFragmentManager.fragments.filterIsInstance<LoginLicenseDialog>().firstOrNull()?.dialog?.takeIf { it.isShowing }
        }
        // The typed code alone has not logged in.
        assertFalse(UserManager.getInstance().isLogin)
        tap(licence.findViewById(R.id.txtSubmit))
        next(HomeActivity::class.java)
        assertTrue(act.isAgreeChecked())
        assertEquals(10004, UserManager.getInstance().uid)
    }
}
