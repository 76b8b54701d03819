package com.teltario.fjsh

import android.widget.EditText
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
import standin.ShadowMMKV

/** A new account's first start after login: the profile check opens the profile page; once saved, the app goes on to Home. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActCompleteInfoTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun firstLoginCompletesProfileThenHome() {
        val user = LoginSteps.signedIn("13900000011")
        assertTrue(user.first_login)
        LoginSteps.launch()
        val act = Robolectric.buildActivity(ActCompleteInfo::class.java, next(ActCompleteInfo::class.java)).setup().get()
        act.findViewById<EditText>(R.id.input_second).setText("Mingming")
        tap(act.findViewById(R.id.state_button))
        act.findViewById<EditText>(R.id.input_field).setText("2000-05-01")
        tap(act.findViewById(R.id.label_text))
        next(HomeActivity::class.java)
        val info = LoginSteps.get("api/user/info?id=${user.uid}&uid=${user.uid}")
        assertTrue(info, info.contains("\"nick\":\"Mingming\"") && info.contains("\"gender\":1"))
        assertTrue(LoginSteps.get("api/user/info/status?uid=${user.uid}").contains("\"required_complete\":true"))
    }
}
