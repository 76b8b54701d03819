package com.github.jalravia

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.PlatformRoutes

/**
 * Analytics from the start: once privacy is agreed, the tracker uploads what it held (the app's own
 * location-switch event, cached as not real-time) with its own start and heartbeat events to the stand-in's
 * tracking host.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class TrackerStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun startEventsReachTrackingHost() {
        LoginSteps.firstStart()
        val events = try {
            waitFor { PlatformRoutes.trackedEvents().takeIf { e -> e.any { it.endsWith("home_page_location_acquire_switch_status") } } }
        } catch (e: AssertionError) {
            PlatformRoutes.trackedEvents()
        }
        assertTrue(events.toString(), events.any { it.endsWith("home_page_location_acquire_switch_status") })
        assertTrue(events.toString(), events.any { it.endsWith("app_start") })
    }
}
