package com.quavatro.tenon.login.ui.activity

import android.widget.EditText
import app.service.ServiceLocator
import app.share.ShareHandler
import com.teltario.fjsh.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.next
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.LoginSteps.waitForToast
import standin.ShadowMMKV
import standin.server.StandInServer

/** Phone binding on the bind page (as the web page's bindPhone opens it): an SMS code for the new number binds it to the signed-in account. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActPhoneLoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun smsCodeBindsPhone() {
        val uid = LoginSteps.start("13800000006")
        ServiceLocator.get(ShareHandler::class.java).startBindPhone(RuntimeEnvironment.getApplication(), "LOGIN_PHONE_BIND", "", null)
        val act = Robolectric.buildActivity(ActPhoneLogin::class.java, next(ActPhoneLogin::class.java)).setup().get()

        val phone = "13900000066"
        act.findViewById<EditText>(R.id.edit_phone_login_phone_num).setText(phone)
        tap(act.findViewById(R.id.check_bind_count_down))
        val code = waitFor { StandInServer.lastSmsCode(phone) }
        act.findViewById<EditText>(R.id.edit_phone_login_verify_code).setText(code)
        tap(act.findViewById(R.id.btn_phone_login))
        waitForToast(act.getString(R.string.login_bind_success))
        assertTrue(act.isFinishing)
        val bound = LoginSteps.get("user/account/phone_is_bind?id=$uid")
        assertTrue(bound, bound.contains("139****0066"))
    }
}
