package com.teltario.fjsh

import android.content.Intent
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.waitFor
import standin.ShadowMMKV

/**
 * The router's link parsing, from Home: a link without its scheme is completed with fjsh, the page name comes from
 * pname or else from the host, and its parameters reach the page; a page name with no route opens nothing and
 * reports false.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class RouterLinkTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun linkFormsAndUnknownPage() {
        val home = LoginSteps.home("13800000004").get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        fun route(link: String): Pair<Boolean, Intent?> {
            while (app.nextStartedActivity != null) Unit
            val result = RouterComponent.routeByLink(home, link)
            val ok = waitFor { result.value }
            var started = app.nextStartedActivity
            while (started != null && started.component?.className != InKeWebActivity::class.java.name) started = app.nextStartedActivity
            return ok to started
        }
        fun url(web: Intent?) = (web!!.getSerializableExtra(WebKitParam.WEBKIT_PARAMS) as WebKitParam).url

        val (ok1, web1) = route("://app?pname=goldenKF&from=3")
        assertTrue(ok1)
        assertTrue(url(web1), url(web1).endsWith("from=3"))

        val (ok2, web2) = route("fjsh://goldenKF?from=4")
        assertTrue(ok2)
        assertTrue(url(web2), url(web2).endsWith("from=4"))

        val (ok3, web3) = route("fjsh://app?pname=nosuchpage")
        assertFalse(ok3)
        assertNull(web3)
        assertEquals(false, home.isFinishing)
    }
}
