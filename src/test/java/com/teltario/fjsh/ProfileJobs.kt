package com.teltario.fjsh

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import api.CheckSessionApi
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.login.PhoneLoginParams
import com.quavatro.tenon.login.ui.view.loginPhoneCodeRequest
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.view.PrivacyDialog
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** What the profile and moment job tests share: the start, a user's SMS login, waiting, finding a text on screen. */
object ProfileJobs {
    /** The start as a user makes it: the launcher's privacy dialog agreed, Home asked for. */
    fun start() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val dialog = waitFor { launcher.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull()?.dialog }
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    }

    /** Signs in with the SMS code the stand-in sent to [phone]; returns the uid. */
    fun login(phone: String): Int = runBlocking {
        if (LoginManager.isLoggedIn()) LoginManager.logout(0)
        val api = RetrofitManager.getService(CheckSessionApi::class.java)
        api.loginPhoneCodeRequest(0, phone, "")
        val model = api.phoneLogin(-1, PhoneLoginParams("", phone, StandInServer.lastSmsCode(phone), "", "", 0, null, "", ""))
        LoginManager.login(model, LoginTypeModel("login_type_phone", phone), 1)
        LoginManager.getUid()
    }

    /** A plain activity: the screen a user starts the next one from. */
    fun activity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** Shows [fragment] alone in a plain activity, as its tab would. */
    fun <F : Fragment> host(fragment: F): F {
        activity().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Opens the profile of [uid] as a tap on that user does, and waits for its title. */
    fun openProfile(uid: Int, gender: Int): ActUserInfo {
        ActUserInfo.UserInfoLauncher(RuntimeEnvironment.getApplication(), uid, gender = gender).launch()
        val screen = Robolectric.buildActivity(ActUserInfo::class.java, started(ActUserInfo::class.java)).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.tv_title)?.takeIf { it.text.isNotEmpty() } }
        return screen
    }

    /** The next activity started by the app, of class [type]. */
    fun started(type: Class<*>) = waitFor {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == type.name }
    }

    /** A shown TextView under [root] whose text contains [text] (or is it, when [exact]). */
    fun findText(root: View?, text: String, exact: Boolean = false): TextView? = when {
        root == null || !root.isShown -> null
        root is TextView && (if (exact) root.text.toString() == text else root.text.toString().contains(text)) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text, exact) }
        else -> null
    }

    /** The stand-in's answer to GET [path] (no session: "uid=" names the caller), as the server records it. */
    fun served(path: String): JsonObject =
        JsonParser.parseString(URL(StandInServer.baseUrl() + path).readText()).asJsonObject

    /** POSTs [body] (JSON) to the stand-in as [uid] would: what another user does on a screen these tests don't drive. */
    fun post(uid: Int, path: String, body: String): JsonObject {
        val http = URL(StandInServer.baseUrl() + path + "?uid=" + uid).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(http.inputStream.reader().readText()).asJsonObject
    }

    /** Runs the main looper, with the clock moving, until [get] answers. */
    fun <T> waitFor(get: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
