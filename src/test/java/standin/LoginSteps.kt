package standin

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.CheckSessionApi
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.entity.account.LoginResultModel
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.login.PhoneLoginParams
import com.quavatro.tenon.login.ui.activity.ActLogin2
import com.quavatro.tenon.login.ui.view.loginPhoneCodeRequest
import com.teltario.fjsh.LauncherActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration

/**
 * Steps of the login and session tests: the app's start (privacy already agreed), a user who signed in,
 * the activities the app starts, the toasts it shows.
 */
object LoginSteps {
    /** Class names of the activities the app started so far, in order. */
    val started = mutableListOf<String>()

    /** Starts the app (LauncherActivity) as on any start after the privacy dialog was agreed to once. */
    fun launch() {
        KvUtils.setPrivacyAgreed(true)
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
    }

    /**
     * A logged-out start (to the login entry), then the account of that phone signs in through the app's login API
     * with the SMS code the stand-in sent; the next [launch] is the start of a signed-in user.
     */
    fun signedIn(phone: String): LoginResultModel {
        launch()
        next(ActLogin2::class.java)
        return runBlocking {
            val api = RetrofitManager.getService(CheckSessionApi::class.java)
            api.loginPhoneCodeRequest(0, phone, "")
            val model = api.phoneLogin(-1, PhoneLoginParams("", phone, StandInServer.lastSmsCode(phone), "", "", 0, null, "", ""))
            LoginManager.login(model, LoginTypeModel("login_type_phone", phone), 1)
            model
        }
    }

    fun get(path: String): String {
        OkHttpClient().newCall(Request.Builder().url(StandInServer.baseUrl() + "/" + path).build()).execute()
            .use { return it.body!!.string() }
    }

    /** The next activity of that class the app starts (the ones before it are recorded in [started]). */
    fun next(cls: Class<*>): Intent = waitFor {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        while (found == null) {
            val intent = app.nextStartedActivity ?: break
            started += intent.component?.className ?: ""
            if (intent.component?.className == cls.name) found = intent
        }
        found
    }

    /** Texts of the toasts shown so far (the app's toasts are views in system toasts). */
    fun toasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.flatMap { texts(it.view) }

    fun waitForToast(text: String) = waitFor { toasts().firstOrNull { it == text } }

    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A tap, once the app's guard against double taps (500 ms) has passed. */
    fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        v.performClick()
    }

    /** Runs the main looper, moving its clock on, until get() gives a value (15 s of real time at most). */
    fun <T> waitFor(get: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out; started: $started, toasts: ${toasts()}")
    }
}
