package standin

import android.os.Looper
import android.view.View
import api.CheckSessionApi
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.login.PhoneLoginParams
import com.quavatro.tenon.login.ui.view.loginPhoneCodeRequest
import com.teltario.fjsh.LauncherActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.view.PrivacyDialog
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration

/** The app started as a user starts it (privacy agreed on the launcher) and a user signed in with the stand-in's SMS code. */
object RulesHost {
    /** Starts the app up to the privacy agreement, so the ready phase has pointed the app at the stand-in. */
    fun startApp() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitFor { launcher.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull()?.dialog }
            .findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    }

    /** Signs in the user of that phone (users.json) through CheckSessionApi and LoginManager. */
    fun signIn(phone: String) = runBlocking {
        val api = RetrofitManager.getService(CheckSessionApi::class.java)
        api.loginPhoneCodeRequest(0, phone, "")
        val model = api.phoneLogin(-1, PhoneLoginParams("", phone, StandInServer.lastSmsCode(phone), "", "", 0, null, "", ""))
        check(LoginManager.login(model, LoginTypeModel("login_type_phone", phone), 1)) { "login $phone" }
    }

    /** Runs the main looper, moving its clock on, until get() gives a value (15 s of real time at most). */
    fun <T> waitFor(get: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
