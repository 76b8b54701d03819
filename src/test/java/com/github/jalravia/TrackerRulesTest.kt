package com.github.jalravia

import android.os.Looper
import com.galleza.common.dynamicdomain.DynamicDomain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV
import standin.server.PlatformRoutes

/**
 * The tracker's rules: events that are not real-time stay cached until 50 are pending, then go out in one batch;
 * a batch the tracking host refuses stays cached and is sent again a second later, once, when the host accepts it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class TrackerRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    private fun count(eid: String) = PlatformRoutes.trackedEvents().count { it == eid }

    private fun within(ms: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    @Test
    fun batchOfFiftyAndRetryUntilAccepted() {
        DynamicDomain.refresh()
        within(10_000) { shadowOf(Looper.getMainLooper()).idle(); DynamicDomain.isReady() }
        Tracker.setEnabled(true)

        repeat(49) { Tracker.report(mapOf("n" to it), "rules_batch", "batch", false) }
        within(1_500) { false }
        assertEquals(0, count("rules_batch"))
        val batches = PlatformRoutes.trackedBatches()
        Tracker.report(mapOf("n" to 49), "rules_batch", "batch", false)
        within(5_000) { count("rules_batch") == 50 }
        assertEquals(50, count("rules_batch"))
        assertEquals(batches + 1, PlatformRoutes.trackedBatches())

        // A send is asked for at most once in 600 ms.
        within(1_000) { false }
        PlatformRoutes.setTrackingDown(true)
        val refused = PlatformRoutes.refusedBatches()
        try {
            Tracker.report(mapOf("n" to 0), "rules_retry", "batch", true)
            within(5_000) { PlatformRoutes.refusedBatches() > refused }
            assertTrue(PlatformRoutes.refusedBatches() > refused)
            assertEquals(0, count("rules_retry"))
        } finally {
            PlatformRoutes.setTrackingDown(false)
        }
        // The refused batch stays cached and is sent again a second later.
        within(5_000) { count("rules_retry") == 1 }
        within(1_500) { false }
        assertEquals(1, count("rules_retry"))
    }
}
