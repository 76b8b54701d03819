package standin

import android.os.Looper
import android.view.View
import api.CheckSessionApi
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.login.PhoneCodeParams
import com.quavatro.tenon.login.PhoneLoginParams
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.LauncherActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.view.PrivacyDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration

/** The start with privacy agreed, then a phone + SMS code login at the stand-in (the settings-area job tests). */
object SignedIn {
    /** Starts the app (servers started in @BeforeClass, before the application), agrees to the privacy terms, logs the phone in; returns its uid. */
    fun start(phone: String): Int {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val dialog = waitFor { launcher.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull()?.dialog }
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val api = RetrofitManager.getService(CheckSessionApi::class.java)
        return runBlocking {
            api.sendPhoneCode(PhoneCodeParams(phone, "cn", "", "login"))
            val result = api.phoneLogin(-1, PhoneLoginParams(null, phone, StandInServer.lastSmsCode(phone), "", "test", 0, null, "", ""))
            assertTrue(LoginManager.login(result, LoginTypeModel("phone", phone), 0))
            result.uid
        }.also {
            // The launcher's config check, as the app runs it again after a login.
            AppConfigManager.restart(3)
            waitFor<Any> { AppConfigManager.loadResult.value?.takeIf { it.first } }
        }
    }

    /** Idles the main looper (advancing its clock) until get() gives a value; 15 s at most. */
    fun <T> waitFor(get: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
