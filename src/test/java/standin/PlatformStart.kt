package standin

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.CheckSessionApi
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.UserManager
import com.quavatro.tenon.login.PhoneLoginParams
import com.quavatro.tenon.login.ui.view.loginPhoneCodeRequest
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.LauncherActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.view.PrivacyDialog
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration

/** The platform jobs' start: the first start (privacy agreed on the dialog), a sign-in by SMS code, a start to Home. */
object PlatformStart {
    /** The first start, as a new user's: privacy agreed on the launcher's dialog; returns the first screen it opens. */
    fun start(): Intent {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val dialog = waitFor { launcher.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull()?.dialog }
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        return waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    }

    /** A later start (privacy agreed), with a link if given; returns the intent that opens Home. */
    fun launchHome(link: Uri? = null): Intent {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LauncherActivity::class.java)
        if (link != null) intent.setAction(Intent.ACTION_VIEW).setData(link)
        Robolectric.buildActivity(LauncherActivity::class.java, intent).setup()
        return waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == HomeActivity::class.java.name } }
    }

    /** Signs in the user of that phone with the code the stand-in sent; returns the uid. */
    fun signIn(phone: String): Int {
        runBlocking {
            val api = RetrofitManager.getService(CheckSessionApi::class.java)
            api.loginPhoneCodeRequest(0, phone, "")
            val model = api.phoneLogin(-1, PhoneLoginParams("", phone, StandInServer.lastSmsCode(phone), "", "", 0, null, "", ""))
            LoginManager.login(model, LoginTypeModel("login_type_phone", phone), 1)
        }
        return UserManager.getInstance().getUid()
    }

    /** Runs the main looper, moving its clock on, until get() gives a value (20 s of real time at most). */
    fun <T> waitFor(get: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /** Runs the main looper for about ms of its clock and of real time (for what must not happen). */
    fun settle(ms: Long) {
        repeat((ms / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** The view under root showing exactly that text, or null. */
    fun viewWithText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
