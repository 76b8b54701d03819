package standin

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.cynorex.network.RetrofitManager
import com.quavatro.tenon.login.PhoneCodeParams
import com.quavatro.tenon.login.PhoneLoginParams
import api.CheckSessionApi
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.LauncherActivity
import com.quavatro.tenon.login.ui.activity.ActLogin2
import com.teltario.fjsh.RouterComponent
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.StandInServer
import java.net.URL
import java.time.Duration

/**
 * The started app with a signed-in user, for job tests: privacy agreed, the launcher's start (to the login entry), the user signs in by
 * SMS code through CheckSessionApi and LoginManager, then the launcher routes a link and Home is created.
 */
object SignedInApp {
    /**
     * The app started (privacy agreed), the user signs in, then the launcher routes link as after a login: a route
     * that needs login runs the check modules (session, app and user config, which bring up the message store), and
     * with no Home yet Home opens first and routes the link itself. Returns Home created from its intent.
     */
    fun start(phone: String, link: String = "fjsh://app?pname=hometab&tabtype=msg"): ActivityController<HomeActivity> {
        KvUtils.setPrivacyAgreed(true)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        next(ActLogin2::class.java)
        signIn(phone)
        RouterComponent.routeByLink(launcher, link)
        return Robolectric.buildActivity(HomeActivity::class.java, next(HomeActivity::class.java)).setup()
    }

    /** The phone-code login through CheckSessionApi (the code the stand-in sent), then LoginManager keeps the session. */
    fun signIn(phone: String) {
        val api = RetrofitManager.getService(CheckSessionApi::class.java)
        val model = runBlocking {
            api.sendPhoneCode(PhoneCodeParams(phone, "86", "", "login"))
            api.phoneLogin(1, PhoneLoginParams("86", phone, StandInServer.lastSmsCode(phone), "", "robolectric", 0, null, "", ""))
        }
        check(runBlocking { LoginManager.login(model, LoginTypeModel("phone", phone), 0) }) { "login of $phone" }
    }

    /** A call to the stand-in as another user's client would make it (uid names the caller). */
    fun call(path: String, body: String? = null): JsonObject {
        val c = URL(StandInServer.baseUrl() + "/" + path).openConnection() as java.net.HttpURLConnection
        if (body != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** Idles the main looper and moves the clock on until get gives a value. */
    fun <T> waitFor(get: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(30)
        }
        throw AssertionError("timed out")
    }

    fun idle(ms: Long) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    fun next(cls: Class<*>): Intent = waitFor {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == cls.name }
    }

    /** The texts a user would read under v, after laying it out at a phone's size (the host has no screen). */
    fun texts(v: View): List<String> {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
        fun walk(x: View): List<String> = when {
            x.visibility != View.VISIBLE -> emptyList()
            x is TextView -> listOf(x.text.toString())
            x is ViewGroup -> (0 until x.childCount).flatMap { walk(x.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(v)
    }
}
