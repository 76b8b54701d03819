package standin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import api.CheckSessionApi
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.login.PhoneLoginParams
import com.quavatro.tenon.login.ui.view.loginPhoneCodeRequest
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.LauncherActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.view.PrivacyDialog
import com.quavatro.ingkee.common.storage.KvUtils
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import com.quavatro.tenon.login.ui.activity.ActLogin2
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.StandInServer
import java.time.Duration

/**
 * The app's start up to the login entry (privacy agreed on the launcher's dialog), a user signed in with the SMS code the
 * stand-in sent, and the app started again with that session; the peer of a two-user job speaks to the stand-in as
 * itself.
 */
object HomeStart {
    /** Starts the app, signs in the user of that phone, starts the app again and opens Home; returns Home. */
    fun signedInHome(phone: String): ActivityController<HomeActivity> {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        if (!KvUtils.isPrivacyAgreed()) {
            val dialog = waitFor { launcher.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull()?.dialog }
            dialog.findViewById<View>(R.id.tv_confirm).performClick()
        }
        waitFor { started(ActLogin2::class.java) }
        runBlocking {
            val api = RetrofitManager.getService(CheckSessionApi::class.java)
            api.loginPhoneCodeRequest(0, phone, "")
            val model = api.phoneLogin(-1, PhoneLoginParams("", phone, StandInServer.lastSmsCode(phone), "", "", 0, null, "", ""))
            LoginManager.login(model, LoginTypeModel("login_type_phone", phone), 1)
        }
        // The signed-in user's profile, as the app's repository loads it after a login.
        UserModelRepositoryGlue.getCurrent().refreshUser()
        waitFor { UserModelRepositoryGlue.getCurrent().getOrLoadUser() }
        // The app started again with the saved session: the launcher's route to Home runs the checks
        // (login, profile, the app and user configs) before Home opens.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        return Robolectric.buildActivity(HomeActivity::class.java, waitFor { started(HomeActivity::class.java) }).setup()
    }

    /**
     * A pull on a refresh layout: the layout calls its refresh listener, as it does when its refresh animation ends
     * (SmartRefreshLayout's autoRefresh animation does not run to its end on the JVM host).
     */
    fun pullToRefresh(layout: SmartRefreshLayout) {
        val listener = SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
        (listener.get(layout) as OnRefreshListener).onRefresh(layout)
    }

    /** The next started activity of that class (others started before it are passed over). */
    fun started(cls: Class<out Activity>): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val next = app.nextStartedActivity ?: return null
            if (next.component?.className == cls.name) return next
        }
    }

    /** A request to the stand-in as user uid (no session: the uid parameter names the caller); the answer's text. */
    fun asUser(uid: Int, path: String, query: String = ""): String {
        val url = StandInServer.baseUrl() + "/" + path + "?uid=" + uid + (if (query.isEmpty()) "" else "&$query")
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { return it.body!!.string() }
    }

    /** Runs the main looper for ms of its clock (taps closer than the app's click guard allows are dropped). */
    fun idle(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Runs the main looper, moving its clock on, until get() gives a value (within seconds of real time). */
    fun <T> waitFor(seconds: Int = 20, get: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
