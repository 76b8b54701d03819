/*
 * Drives InKeWebActivity under Robolectric against the local server's task page. open() launches
 * the activity, finds the InKeWebView by walking the view tree, and returns the activity together
 * with the SoulmatchJavaScript bridge registered as "xinqiJs". Each test then calls
 * sendInkeNativeInfo with JSON strings, as the page would, and checks the effects through
 * Robolectric shadows: toasts shown, activities started on the application, dialogs added, the
 * screen finishing or the certificate callback's answer. The servers are started once for the
 * class, and each test sets up its own login state through LoginSteps.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.content.Intent
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.widget.TextView
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.R
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.login.ui.activity.ActLogin2
import com.teltario.fjsh.user.charge.UserChargeDialog
import com.teltario.fjsh.userinfo.ActUserInfo
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.AppHost
import standin.LoginSteps
import standin.ShadowMMKV
import standin.LoginSteps.waitFor
import standin.server.StandInServer

/**
 * A stand-in page in the web screen calls the bridge it finds on the page (xinqiJs) and the app does each action; its
 * messagepage lands on Home's message tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class InKeWebActivityTest {
    /**
     * Starts the servers once before any test in the class, so each test's page URL and login
     * steps have hosts to reach.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    /**
     * Launches the web screen on the task page and returns it with its bridge. The web view is
     * awaited because it may not be in the tree right after setup. The loaded URL is checked with
     * startsWith because query parameters can be appended to the page, as the visitor test shows.
     */
    private fun open(): Pair<InKeWebActivity, SoulmatchJavaScript> {
        val page = StandInServer.baseUrl() + "/fjsh/task"
        val intent = Intent(RuntimeEnvironment.getApplication(), InKeWebActivity::class.java)
            .putExtra(WebKitParam.WEBKIT_PARAMS, WebKitParam(page))
        val act = Robolectric.buildActivity(InKeWebActivity::class.java, intent).setup().get()
        val web = waitFor { find(act.window.decorView) }
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith(page))
        return act to shadowOf(web).getJavascriptInterface("xinqiJs") as SoulmatchJavaScript
    }

    /**
     * Depth-first search: returns the view itself if it is an InKeWebView, otherwise the first
     * match among a group's children in child order, or null for a leaf.
     */
    private fun find(v: View): InKeWebView? = v as? InKeWebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @Test
    fun pageActionsToastUserPageChargeAndClose() {
        LoginSteps.start("13800000002")
        val (act, js) = open()
        val app = shadowOf(RuntimeEnvironment.getApplication())

        js.sendInkeNativeInfo("""{"action":"show_native_toast","data":"签到成功"}""")
        waitFor { ShadowToast.getLatestToast() }
        // The text is read from the toast's view, so this depends on that view being a TextView.
        assertEquals("签到成功", (ShadowToast.getLatestToast().view as TextView).text.toString())

        js.sendInkeNativeInfo("""{"action":"userpage","data":{"uid":10001}}""")
        // nextStartedActivity removes each intent it returns, so any intents started before the
        // profile screen are consumed until the one for ActUserInfo turns up.
        val profile = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == ActUserInfo::class.java.name } }
        assertEquals(10001, profile.getIntExtra("user_id", 0))

        js.sendInkeNativeInfo("""{"action":"chargedialog","data":{"from":"27"}}""")
        // The charge dialog is only checked for presence among the activity's fragments.
        waitFor { act.supportFragmentManager.fragments.filterIsInstance<UserChargeDialog>().firstOrNull() }

        js.sendInkeNativeInfo("""{"action":"JSClosePage"}""")
        // takeIf turns false into null, so waitFor keeps polling until the activity is finishing.
        waitFor { act.isFinishing.takeIf { it } }
    }

    /** The page's messagepage closes the web screen, and Home under it comes back on its message tab. */
    @Test
    fun messagePageLandsOnHomesMessageTab() {
        val home = LoginSteps.home("13800000002")
        // Home is paused and stopped so the web screen can open over it. It is brought back only
        // after the web screen finishes, which is when its message tab should be selected.
        home.pause().stop()
        val (act, js) = open()
        js.sendInkeNativeInfo("""{"action":"messagepage","data":{"uid":10002}}""")
        waitFor { act.isFinishing.takeIf { it } }
        home.restart().resume()
        waitFor { home.get().findViewById<View>(R.id.home_tab_msg).takeIf { it.isSelected } }
        assertFalse(home.get().supportFragmentManager.findFragmentByTag(HomeActivity.TAB_MESSAGE)!!.isHidden)
    }

    /** Rule: a visitor's link that has a query gets "&isLogin=0" after it, its own parameters kept. */
    @Test
    fun visitorLinkWithQueryGetsIsLoginParam() {
        // This rule needs a visitor, so any login left over from another test is cleared before
        // launch.
        if (LoginManager.isLoggedIn()) LoginManager.logout(0)
        LoginSteps.launch()
        LoginSteps.next(ActLogin2::class.java)
        assertTrue(LoginManager.isVisitor())
        InKeWebActivity.openLink(RuntimeEnvironment.getApplication(), WebKitParam(StandInServer.baseUrl() + "/fjsh/task?a=1"))
        // openLink only starts an intent. LoginSteps.next returns the intent aimed at
        // InKeWebActivity, and the activity is built from it.
        val act = Robolectric.buildActivity(InKeWebActivity::class.java, LoginSteps.next(InKeWebActivity::class.java)).setup().get()
        val url = Uri.parse(shadowOf(waitFor { find(act.window.decorView) }).lastLoadedUrl)
        // Example: the link …/fjsh/task?a=1 must load with both a=1 and isLogin=0 as query
        // parameters.
        assertEquals(url.toString(), "1", url.getQueryParameter("a"))
        assertEquals(url.toString(), "0", url.getQueryParameter("isLogin"))
    }

    /** Rules: an action neither bridge knows and calls with bad arguments do nothing, and the bridge still answers after them. */
    @Test
    fun unknownActionAndBadArgumentsAreIgnored() {
        val (act, js) = open()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertFalse(js.isSupport("nosuchaction"))
        // Each call from here to the last toast is malformed: an unknown action, a non-JSON
        // string, no action, uid 0, data as a string instead of an object, and a toast without
        // data. All of them must be ignored without breaking the bridge, so the final toast still
        // shows.
        js.sendInkeNativeInfo("""{"action":"nosuchaction","data":{"uid":10001}}""")
        js.sendInkeNativeInfo("not json")
        js.sendInkeNativeInfo("""{"data":"no action"}""")
        js.sendInkeNativeInfo("""{"action":"userpage","data":{"uid":0}}""")
        js.sendInkeNativeInfo("""{"action":"userpage","data":"10001"}""")
        js.sendInkeNativeInfo("""{"action":"show_native_toast"}""")
        js.sendInkeNativeInfo("""{"action":"show_native_toast","data":"还在"}""")
        waitFor { ShadowToast.getLatestToast() }
        assertEquals("还在", (ShadowToast.getLatestToast().view as TextView).text.toString())
        // Exactly one toast was shown: none of the bad calls produced one, none started an
        // activity, and none closed the screen.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(null, app.nextStartedActivity)
        assertFalse(act.isFinishing)
    }

    /** Rule: another site's page with an invalid certificate is refused, as the api host's is; nothing offers to go on. */
    @Test
    fun otherSitesInvalidCertificateIsRefused() {
        val web = find(open().first.window.decorView)!!
        // The SSL callback is invoked directly, not caused by this load. The load only gives the
        // web view the url that the error below carries.
        web.loadUrl("https://h5.example/activity/spring")
        var answer = ""
        // The handler records whether the client chose proceed or cancel. If it calls neither,
        // answer stays empty and the assertion fails.
        val handler = object : SslErrorHandler() {
            override fun proceed() { answer = "proceed" }
            override fun cancel() { answer = "cancel" }
        }
        // An expired-certificate error for the other site's page. The two Date(0) bounds only fill
        // the certificate constructor.
        val error = SslError(SslError.SSL_EXPIRED, SslCertificate("CN=h5.example", "CN=ca", Date(0), Date(0)), web.url!!)
        shadowOf(web).webViewClient.onReceivedSslError(web, handler, error)
        assertEquals("cancel", answer)
    }
}
