/*
 * Checks the daily sign-in round trip between the task centre web page and native code. A
 * signed-in user opens the page in the in-app browser, and the test loads the user's own profile.
 * It then sends userdaily through the page's JavaScript bridge. The dialog that opens is searched
 * for by button text and signed, and the result is seen in the web view's last loaded URL. A
 * second userdaily finds the day already signed.
 */
package com.teltario.chat.component

import android.content.Intent
import android.widget.TextView
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.common.widget.webkit.InKeWebView
import com.quavatro.ingkee.common.widget.webkit.SoulmatchJavaScript
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import org.junit.Assert.assertTrue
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
import standin.ShadowMMKV
import standin.LoginSteps.waitFor
import standin.server.StandInServer
import standin.LoginSteps.find
import standin.LoginSteps.tap

/** Daily sign-in from the task centre page: the page asks for it, the dialog signs at the stand-in, the page hears back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class SignInManagerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    /**
     * Looks through every fragment that is a DialogFragment with a dialog window for a TextView
     * whose text equals text exactly. It returns the first match, or null, so it fits inside
     * waitFor.
     */
    private fun button(act: InKeWebActivity, text: String): TextView? = act.supportFragmentManager.fragments
        .firstNotNullOfOrNull { f -> (f as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView?.let { find(it, TextView::class.java) { v -> v.text.toString() == text } } }

    @Test
    fun taskCentreSignsToday() {
        val uid = LoginSteps.start("13800000002")
        val intent = Intent(RuntimeEnvironment.getApplication(), InKeWebActivity::class.java)
            .putExtra(WebKitParam.WEBKIT_PARAMS, WebKitParam(StandInServer.baseUrl() + "/fjsh/taskCenter"))
        val act = Robolectric.buildActivity(InKeWebActivity::class.java, intent).setup().get()
        val web = waitFor { find(act.window.decorView, InKeWebView::class.java) }
        val js = shadowOf(web).getJavascriptInterface("xinqiJs") as SoulmatchJavaScript

        // The signed-in user's own profile, as Home loads it (the sign-in is offered to men).
        UserModelRepositoryGlue.getInstance().refreshUser()
        // Waits until a user comes back, so the profile is in place before the page asks for the
        // sign-in.
        waitFor { UserModelRepositoryGlue.getInstance().getOrLoadUser() }
        // The uid in the action's data is the signed-in user's own.
        js.sendInkeNativeInfo("""{"action":"userdaily","data":{"uid":$uid}}""")
        tap(waitFor { button(act, "签到") })
        // udaily_suc in the loaded URL is how the page hears the sign-in succeeded.
        waitFor { shadowOf(web).lastLoadedUrl.takeIf { it.contains("udaily_suc") } }
        // The success reads the day's reward: its count and name.
        waitFor { button(act, "获得1金币") }

        // The same request again on the same day brings up the dialog in its done state.
        js.sendInkeNativeInfo("""{"action":"userdaily","data":{"uid":$uid}}""")
        val done = waitFor { button(act, "今日已签到") }
        // The done button cannot be tapped.
        assertTrue(!done.isEnabled)
    }
}
