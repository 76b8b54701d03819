package com.teltario.fjsh

import android.app.Application
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.ShadowMMKV
import tech.fenmeria.config.InkeConfig
import java.time.Duration

/** Teenager mode's PIN on ActTeenager (its own class: the click guard's last time would outlive a test in a shared JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class ActTeenagerPinTest {
    /** Rules: a confirmation that differs from the first PIN leaves the mode off; only the PIN set turns it off again. */
    @Test
    fun pinCheck() {
        AppHost.attach(RuntimeEnvironment.getApplication())
        val act = Robolectric.buildActivity(ActTeenager::class.java).setup().get()
        val action = act.findViewById<TextView>(R.id.tv_btn)
        val pin = act.findViewById<EditText>(R.id.et_input)
        val title = act.findViewById<TextView>(R.id.tv_title)
        val tap = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); LoginSteps.tap(action) }
        tap()
        pin.setText("1234")
        tap()
        pin.setText("4321")
        tap()
        assertFalse(InkeConfig.isTeenager)
        assertEquals("", pin.text.toString())

        pin.setText("1234")
        tap()
        assertTrue(InkeConfig.isTeenager)
        assertEquals("青少年模式已开启", title.text.toString())

        tap()
        pin.setText("0000")
        tap()
        assertTrue("a wrong PIN keeps it on", InkeConfig.isTeenager)
        pin.setText("1234")
        tap()
        assertFalse(InkeConfig.isTeenager)
        assertFalse("the setting read at the next start", KvUtils.getUidFlag2(UserManager.getInstance().uid))
    }
}
