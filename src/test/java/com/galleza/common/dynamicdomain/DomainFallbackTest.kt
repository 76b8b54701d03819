/*
 * Checks the fallbacks of DynamicDomain against local servers: skipping an unreachable SLB,
 * restoring the saved map when every SLB fails, and replacing the map by hand. The second part
 * reuses the map saved by the first part's refresh, so the steps depend on their order.
 */
package com.galleza.common.dynamicdomain

import android.app.Application
import android.os.Looper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The domain fallbacks: an unreachable SLB is passed over for the next one; with every SLB down, the map saved by
 * the last good refresh comes back on start; an update replaces the map and reaches the listeners.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DomainFallbackTest {
    /**
     * Polls for up to 10 seconds, running queued main-looper work every 50 ms, and returns the
     * last value, which may still be null.
     */
    private fun <T> await(what: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (what() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return what()
    }

    @Test
    fun nextSlbThenSavedMapThenUpdate() {
        val base = AppHost.startServers()
        val dead = "127.0.0.1:1"
        // The unreachable address is listed first, so the refresh succeeds only by moving on to
        // the local server.
        System.setProperty(DynamicDomain.SLB_SETTING, "$dead,${base.removePrefix("http://")}")
        val app = RuntimeEnvironment.getApplication()
        DynamicDomain.init(app, false, OkHttpClient())
        DynamicDomain.refresh()
        assertEquals(base, await { DynamicDomain.getDomain("App") })

        val events = CopyOnWriteArrayList<String>()
        val listener = object : DomainUpdateListener {
            override fun onStart() { events += "start" }
            override fun onStop() { events += "stop" }
            override fun onReset() { events += "reset" }
            override fun onDomainsUpdated(newDomains: Map<String, String>) { events += "updated ${newDomains["App"]}" }
        }
        // This instance knows only the unreachable SLB, so its refresh must fail.
        val offline = DynamicDomainImpl(app, DomainConfigs("fjsh", emptyArray(), "fjsh", "", false, arrayOf(dead), "/api/domain/slb"), listener)
        offline.startRefreshDomains()
        await { if ("stop" in events) true else null }
        // Until the cache is loaded, this instance has no map at all.
        assertNull(offline.getDomain("App"))
        offline.loadDomainsFromCache()
        assertEquals(base, offline.getDomain("App"))
        // Only two events arrive: stop after the failed refresh, then start after the cache is
        // loaded.
        assertEquals(listOf("stop", "start"), events)

        DynamicDomain.addListener(listener)
        DynamicDomain.replaceDomains(mapOf("App" to "http://127.0.0.1:2"))
        assertEquals("http://127.0.0.1:2", DynamicDomain.getDomain("App"))
        // replaceDomains replaces the whole map, so a key the new map lacks reads as null.
        assertNull(DynamicDomain.getDomain("Upload"))
        assertEquals("updated http://127.0.0.1:2", events.last())
    }
}
