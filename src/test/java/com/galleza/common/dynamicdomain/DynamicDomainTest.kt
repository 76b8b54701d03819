/*
 * Starts the local servers, initializes DynamicDomain with the test application and a plain
 * OkHttpClient, and asks it to refresh. It then polls until DynamicDomain reports ready and checks
 * that both the "App" and "Upload" keys resolve to the base URL that startServers returned.
 */
package com.galleza.common.dynamicdomain

import android.app.Application
import android.os.Looper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost

/** The start's domain step: the SLB answer named by the setting becomes the map every host key reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicDomainTest {
    @Test
    fun slbAnswerBecomesTheDomainMap() {
        val base = AppHost.startServers()
        DynamicDomain.init(RuntimeEnvironment.getApplication(), false, OkHttpClient())
        DynamicDomain.refresh()
        val end = System.currentTimeMillis() + 10_000
        // The loop only ends once the refresh has finished, so it completes in the background.
        // Idling the main looper lets callbacks posted there run under Robolectric. The 10 s
        // deadline keeps a stalled refresh from hanging the test, so the assertion below fails
        // instead.
        while (!DynamicDomain.isReady() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(DynamicDomain.isReady())
        assertEquals(base, DynamicDomain.getDomain("App"))
        assertEquals(base, DynamicDomain.getDomain("Upload"))
    }
}
