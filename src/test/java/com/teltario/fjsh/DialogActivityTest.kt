package com.teltario.fjsh

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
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
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import java.net.HttpURLConnection
import java.net.URL

/** Real-name certification: the real-name prompt's "去认证" opens the certification H5 page, served by the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class DialogActivityTest {
    companion object {
        lateinit var base: String

        @JvmStatic
        @BeforeClass
        fun servers() {
            base = AppHost.startServers()
        }
    }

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
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        val web = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == InKeWebActivity::class.java.name } }
        val page = Robolectric.buildActivity(InKeWebActivity::class.java, web).setup().get()
        val url = waitFor { findWeb(page.window.decorView)?.let { shadowOf(it).lastLoadedUrl } }
        assertTrue(url, url.startsWith("$base/fjsh/idCertification/index.html?") && url.contains("auth_type=0&cer_from=8"))
        val c = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, c.responseCode)
        assertTrue(prompt.isFinishing)
    }
}
