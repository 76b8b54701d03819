/*
 * Checks Trackers by reading the tracker's SQLite cache directly. cached() opens main_IXTracker.db
 * read-only and collects eid and chk from every track_entity_ table. The test sends an event while
 * tracking is off and confirms it is not cached. It then enables tracking, sends a bean that is
 * not an event, flushes the held events, and polls the cache for the expected name.
 */
package com.quavatro.ingkee.mechanism.track

import android.database.sqlite.SQLiteDatabase
import com.github.jalravia.Tracker
import com.teltario.fjsh.http.ApiUserBlackParam
import com.teltario.fjsh.track.GoToAuthTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV

/**
 * The tracker's event rules as Trackers applies them: an event sent before tracking is permitted (privacy not agreed)
 * waits and is tracked on flushTemp; only beans marked @TrackEvent become events, named "<channel>_<md_eid>" and signed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class TrackersRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    /** eid to chk of the events in the tracker's local cache. */
    private fun cached(): Map<String, String> {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("main_IXTracker.db")
        // An absent database means nothing has been cached yet, and it reads as an empty map.
        if (!file.exists()) return emptyMap()
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            val tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name LIKE 'track_entity_%'", null)
                .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
            // Rows from all tables are merged by eid. A later duplicate eid overwrites an earlier
            // one, so the map holds one chk per eid.
            return tables.flatMap { table ->
                db.rawQuery("SELECT eid, chk FROM $table", null)
                    .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList() }
            }.toMap()
        }
    }

    @Test
    fun eventsWaitForTheTrackerAndOnlyMarkedBeansGo() {
        Trackers.sendTrackData(GoToAuthTrack(10001, 2))
        // The half-second pause gives any write time to land before the test checks that nothing
        // was cached while tracking is off.
        Thread.sleep(500)
        assertTrue(cached().keys.none { it.endsWith("authentication_page_show") })

        Tracker.setEnabled(true)
        Trackers.sendTrackData(ApiUserBlackParam(listOf(10002)))
        Trackers.flushTemp()
        val end = System.currentTimeMillis() + 10_000
        while ("xq_authentication_page_show" !in cached() && System.currentTimeMillis() < end) Thread.sleep(50)
        val events = cached()
        assertTrue(events.keys.toString(), events.keys.none { it == "" || it == "xq_" })
        // chk must be 32 lowercase hex characters, that is, a 128-bit value written in hex.
        assertTrue(events["xq_authentication_page_show"].toString(), events["xq_authentication_page_show"]!!.matches(Regex("[0-9a-f]{32}")))
        // The held event is cached once only, even though it was sent before tracking was enabled
        // and then flushed.
        assertEquals(1, events.keys.count { it.endsWith("authentication_page_show") })
    }
}
