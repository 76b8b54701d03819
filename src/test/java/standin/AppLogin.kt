package standin

import android.os.Looper
import android.view.View
import api.CheckSessionApi
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.login.PhoneCodeParams
import com.quavatro.tenon.login.PhoneLoginParams
import com.teltario.fjsh.LauncherActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.strategy.UserModelStrategy
import com.teltario.fjsh.view.PrivacyDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** Test steps shared by the job tests: the start with privacy agreed, then a phone + SMS code login and the user's profile. */
object AppLogin {
    /** Starts the app, agrees to the privacy terms, logs the phone in; returns its uid. */
    fun startAndLogin(phone: String): Int {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val dialog = waitFor { launcher.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull()?.dialog }
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val api = RetrofitManager.getService(CheckSessionApi::class.java)
        val uid = runBlocking {
            api.sendPhoneCode(PhoneCodeParams(phone, "cn", "", "login"))
            val result = api.phoneLogin(-1, PhoneLoginParams(null, phone, StandInServer.lastSmsCode(phone), "", "test", 0, null, "", ""))
            assertTrue(LoginManager.login(result, LoginTypeModel("phone", phone), 0))
            result.uid
        }
        // The signed-in user's profile, loaded into the user store as the app does after the login.
        var loaded: UserModelEntity? = null
        UserModelStrategy.refresh(uid) { loaded = it }
        waitFor { loaded }
        return uid
    }

    /** Idles the main looper (and advances its clock) until get() gives a value; 30 s at most (a loaded machine). */
    fun <T> waitFor(get: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
