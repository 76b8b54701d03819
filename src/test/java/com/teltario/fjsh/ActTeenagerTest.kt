/*
 * Checks that turning teenager mode on in ActTeenager also stops long-connection messages from
 * reaching their handlers. It signs in uid 10001 over ImSession and registers a ConnHelper handler
 * for user.intimacychange that records each intimacy value. One delivery must arrive as a
 * baseline. After the same PIN is entered twice, the mode flag, the stored flag and the stored PIN
 * are checked, and a second delivery must not arrive. Global state is reset at the end, because
 * the JVM is shared between tests.
 */
package com.teltario.fjsh

import android.app.Application
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import java.time.Duration
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.UserManager
import conn.ConnHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ImSession
import standin.ImSession.await
import standin.LoginSteps
import standin.ShadowMMKV
import standin.im.ImServer
import tech.fenmeria.config.InkeConfig
import java.util.concurrent.CopyOnWriteArrayList

/** Teenager mode: the user sets a PIN twice on ActTeenager; the mode is on and the long connection's messages are dropped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class ActTeenagerTest {
    @Test
    fun pinTurnsModeOnAndMessagesAreDropped() {
        val uid = 10001
        ImSession.login(uid.toLong())
        // The list is thread-safe, so the handler can add to it while the test thread polls it.
        val got = CopyOnWriteArrayList<Int>()
        // Only the first entry of the ms array is read; the delivery below sends {"intimacy":1},
        // so it records 1.
        ConnHelper.register("s.m", "user.intimacychange") { got += it.getJSONArray("ms").getJSONObject(0).getInt("intimacy") }
        ImServer.deliver(uid.toLong(), "s.m", "user.intimacychange", """{"intimacy":1}""")
        // The baseline shows the path works, so a missing message later can be put down to the
        // mode.
        assertTrue(await { got == listOf(1) })
        assertFalse(InkeConfig.isTeenager)

        val act = Robolectric.buildActivity(ActTeenager::class.java).setup().get()
        val action = act.findViewById<TextView>(R.id.tv_btn)
        val pin = act.findViewById<EditText>(R.id.et_input)
        // Advancing the main looper clock by one second before each tap keeps the click guard from
        // swallowing consecutive taps.
        val tap = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); LoginSteps.tap(action) }
        // The three taps go: start, submit the first 1234, then submit the matching confirmation.
        tap()
        pin.setText("1234")
        tap()
        pin.setText("1234")
        tap()
        // Runs the pending main-thread work before the title is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("青少年模式已开启", act.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(InkeConfig.isTeenager)
        assertTrue("the setting read at the next start", KvUtils.getUidFlag2(UserManager.getInstance().uid))
        assertEquals("the PIN that turns it off", "1234", KvUtils.getRecordOrNull(UserManager.getInstance().uid))

        ImServer.deliver(uid.toLong(), "s.m", "user.intimacychange", """{"intimacy":2}""")
        // await returning false means got never grew during its wait.
        assertFalse(await { got.size > 1 })
        assertEquals(listOf(1), got)
        // Disconnects and clears both teenager flags, so a later test does not start in teenager
        // mode.
        ConnHelper.disconnectLauncher()
        KvUtils.setUidFlagReversed(false, UserManager.getInstance().uid)
        InkeConfig.isTeenager = false
    }
}
