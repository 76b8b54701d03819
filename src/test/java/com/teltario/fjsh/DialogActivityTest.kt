/*
 * Follows real-name certification from the DialogActivity prompt into InKeWebActivity and through
 * the Zhima round trip. Each started activity is caught with nextStartedActivity and built by
 * hand. findWeb locates the WebView in each page's view tree. The certification page's xinqiJs
 * interface is called directly to start certification. The second page's WebViewClient is then
 * handed the zmxy result link, and the test checks that the result is pushed back into the first
 * WebView as a javascript: URL.
 */
package com.teltario.fjsh

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.common.widget.webkit.SoulmatchJavaScript
import org.junit.Assert.assertEquals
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
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import java.net.HttpURLConnection
import java.net.URL

/**
 * Real-name certification: the real-name prompt's "去认证" opens the certification H5 page, served by the stand-in; the
 * page's Zhima certification runs through the app, and its result reaches the page by the app's zmxy callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class DialogActivityTest {
    companion object {
        /**
         * Holds the base URL that startServers returns, used to check loaded URLs and to build the
         * zmxy page link.
         */
        lateinit var base: String

        @JvmStatic
        @BeforeClass
        fun servers() {
            base = AppHost.startServers()
        }
    }

    /**
     * Depth-first search returning the first WebView found, or null if the tree has none.
     */
    private fun findWeb(v: View): WebView? {
        if (v is WebView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findWeb(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun realNamePromptOpensCertificationPage() {
        LoginSteps.start("13800000004")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        DialogActivity.DialogLauncher(home, 1).launch()
        val shown = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == DialogActivity::class.java.name } }
        val prompt = Robolectric.buildActivity(DialogActivity::class.java, shown).setup().get()
        val alert = waitFor { prompt.alertDialog?.takeIf { it.isShowing } }
        // The prompt's negative button is the one that opens the certification page.
        tap(alert.getButton(DialogInterface.BUTTON_NEGATIVE))

        val opened = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == InKeWebActivity::class.java.name } }
        val page = Robolectric.buildActivity(InKeWebActivity::class.java, opened).setup().get()
        val web = waitFor { findWeb(page.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        val url = shadowOf(web).lastLoadedUrl
        // The page must come from the base URL's idCertification path and carry
        // auth_type=0&cer_from=8 in its query.
        assertTrue(url, url.startsWith("$base/fjsh/idCertification/index.html?") && url.contains("auth_type=0&cer_from=8"))
        // Fetching the URL directly shows the server really serves the page (HTTP 200).
        val c = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, c.responseCode)
        assertTrue(prompt.isFinishing)

        // The page starts the Zhima certification through the app (zmcertification); the certifier's page ends on a
        // zmxy link with the result, which the app hands back to the certification page.
        val js = shadowOf(web).getJavascriptInterface("xinqiJs") as SoulmatchJavaScript
        // Calls the interface as the page's script would: the zmcertification action with a link
        // to the server's zmxy page.
        js.sendInkeNativeInfo("""{"action":"zmcertification","data":{"link":"$base/fjsh/zmxy/index.html"}}""")
        val zm = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == InKeWebActivity::class.java.name } }
        val zmPage = Robolectric.buildActivity(InKeWebActivity::class.java, zm).setup().get()
        val zmWeb = waitFor { findWeb(zmPage.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl?.startsWith("$base/fjsh/zmxy/") == true } }
        // True means the app intercepts the fjsh zmxy link (code=1, msg=passed) instead of letting
        // the WebView load it.
        assertTrue(shadowOf(zmWeb).webViewClient.shouldOverrideUrlLoading(zmWeb, "fjsh://app?pname=zmxy&code=1&msg=passed"))
        // The result reaches the first page as a javascript:sendInkeJsInfo(...) load; stripping
        // backslashes removes the escaping of the quotes.
        val answer = waitFor { shadowOf(web).lastLoadedUrl.takeIf { it.startsWith("javascript:sendInkeJsInfo(") } }.replace("\\", "")
        // code arrives as the string "1" and msg as info "passed", under the action zmxy.
        assertTrue(answer, answer.contains(""""action":"zmxy"""") && answer.contains(""""code":"1"""") && answer.contains(""""info":"passed""""))
    }
}
