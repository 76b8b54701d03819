package com.quavatro.tenon.login.ui.activity

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.common.widget.webkit.InKeWebView
import com.quavatro.ingkee.common.widget.webkit.SoulmatchJavaScript
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.teltario.fjsh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.time.Duration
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
import standin.LoginSteps.find
import standin.LoginSteps.next
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.LoginSteps.waitForToast
import standin.ShadowMMKV
import standin.server.StandInServer

/** Phone binding from a web page: the page's bindPhone opens the bind page, an SMS code for the new number binds it to the signed-in account, and the page hears bindPhoneResult. */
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
        // start signs in with the given number and returns the account's uid, used later to ask
        // the server about the binding.
        val uid = LoginSteps.start("13800000006")
        val page = Intent(RuntimeEnvironment.getApplication(), InKeWebActivity::class.java)
            .putExtra(WebKitParam.WEBKIT_PARAMS, WebKitParam(StandInServer.baseUrl() + "/fjsh/task"))
        val webAct = Robolectric.buildActivity(InKeWebActivity::class.java, page).setup().get()
        val web = waitFor { find(webAct.window.decorView, InKeWebView::class.java) }
        (shadowOf(web).getJavascriptInterface("xinqiJs") as SoulmatchJavaScript).sendInkeNativeInfo("""{"action":"bindPhone"}""")
        // The bind page is built from the intent the bridge call led to.
        val act = Robolectric.buildActivity(ActPhoneLogin::class.java, next(ActPhoneLogin::class.java)).setup().get()

        // The new number differs from the login number 13800000006, so there is a fresh phone to
        // bind.
        val phone = "13900000066"
        act.findViewById<EditText>(R.id.edit_phone_login_phone_num).setText(phone)
        val codeButton = act.findViewById<TextView>(R.id.check_bind_count_down)
        tap(codeButton)
        val code = waitFor { StandInServer.lastSmsCode(phone) }
        // The code button counts the seconds down, then can ask again.
        waitFor { codeButton.takeIf { !it.isEnabled && it.text.matches(Regex("\\d+s")) } }
        // Advancing the main looper by 61 seconds runs the countdown past its end without real
        // waiting, so the button is back to its label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(codeButton.isEnabled)
        assertEquals(act.getString(R.string.phone_login_get_code), codeButton.text.toString())
        val submit = act.findViewById<TextView>(R.id.btn_phone_login)
        // Submit stays disabled until a code is typed, as the next two assertions show.
        assertFalse(submit.isEnabled)
        act.findViewById<EditText>(R.id.edit_phone_login_verify_code).setText(code)
        assertTrue(submit.isEnabled)
        tap(submit)
        waitForToast(act.getString(R.string.login_bind_success))
        // A successful bind closes the page.
        assertTrue(act.isFinishing)
        val bound = LoginSteps.get("user/account/phone_is_bind?id=$uid")
        // The server answers with the number masked, first three and last four digits kept:
        // 13900000066 reads 139****0066.
        assertTrue(bound, bound.contains("139****0066"))
        // The result reaches the page as a loaded URL carrying JSON; the wait holds until both the
        // bindPhoneResult action and code 0 are in it.
        waitFor { shadowOf(web).lastLoadedUrl.takeIf { it.contains("\"action\":\"bindPhoneResult\"") && it.contains("\"code\":0") } }
    }
}
