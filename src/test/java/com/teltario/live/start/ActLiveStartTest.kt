/*
 * Drives the go-live screen as a user without real-name certification and checks that the start
 * tap ends at LiveRealNameDialog while no room for that user appears on the recommend list. The
 * server base URL kept in the companion is read once per class and used by the last check to query
 * the server directly, outside the app. The steps run in a set order: permissions are granted
 * before the activity is built, the title wait lets the page fill in, and the agreement box is
 * ticked before the start tap.
 */
package com.teltario.live.start

import android.Manifest
import android.os.Looper
import android.view.View
import com.teltario.fjsh.R
import com.teltario.fjsh.live.view.LiveRealNameDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import standin.LoginSteps.wordOn
import standin.ShadowMMKV
import java.net.URL
import java.time.Duration

/**
 * The real-name gate of going live: without real-name certification the start button shows the real-name prompt and
 * nothing goes live. The top right's pictures read 翻转 and 关闭; a tap on 翻转 keeps the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActLiveStartTest {
    companion object {
        /**
         * Set by servers() before any test runs; as a lateinit, reading it earlier throws.
         */
        lateinit var base: String

        @JvmStatic
        @BeforeClass
        fun servers() {
            base = AppHost.startServers()
        }
    }

    @Test
    fun uncertifiedHostGetsRealNamePrompt() {
        val uid = LoginSteps.start("13800000006")
        // Granted before the activity is built, so both permissions are already held when its
        // setup runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val act = Robolectric.buildActivity(ActLiveStart::class.java).setup().get()
        // A non-blank title shows the page has loaded its fields, so the taps below hit a filled
        // page.
        waitFor { act.findViewById<android.widget.EditText>(R.id.tv_live_title)?.text?.toString()?.takeIf { it.isNotBlank() } }
        // wordOn is read for each id in list order, so the expected list must keep flip first and
        // close second.
        assertEquals(listOf("翻转", "关闭"), listOf(R.id.iv_flip, R.id.iv_close).map { wordOn(act.findViewById(it)) })
        tap(act.findViewById(R.id.iv_flip))
        assertFalse(act.isFinishing)
        // The check box is looked up inside the agreement view, so the start tap below is made
        // with the agreement ticked.
        tap(act.findViewById<View>(R.id.agreement).findViewById(R.id.ivCheckBox))
        // Advances the main looper by one second of virtual time so anything the tick posted with
        // a delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(act.findViewById(R.id.tv_create_live))
        waitFor { act.supportFragmentManager.fragments.filterIsInstance<LiveRealNameDialog>().firstOrNull() }
        // The room id is "r" followed by the uid, so a uid of 7 would be searched for as
        // "room_id":"r7".
        assertFalse(URL("$base/api/room/stream/recommend?page=1").readText().contains("\"room_id\":\"r$uid\""))
    }
}
