/*
 * Registers three MsgCallback listeners on the shared MsgCenter instance and checks which ones a
 * published message reaches and with what payload. The listeners are removed at the end, since the
 * instance is shared.
 */
package app.msg

import android.app.Application
import core.Message2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV
import tech.fenmeria.config.InkeConfig

/** What reaches a listener: teenager mode and a gid mismatch drop a message; "*" and per-entry matching split "ms". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class MsgCenterTest {
    @Test
    fun gatesAndMatching() {
        AppHost.attach(RuntimeEnvironment.getApplication())
        val got = mutableListOf<String>()
        val any = MsgCallback { got += "any:" + it.optJSONArray("ms")?.getJSONObject(0)?.getString("tp") }
        val onlyB = MsgCallback { got += "b:" + it.getJSONArray("ms").length() }
        val bare = MsgCallback { got += "bare" }
        val center = MsgCenter.getInstance()
        center.addListener("s.m", "*", any)
        center.addListener("*", "b", onlyB)
        center.addListener("s.m", "", bare)
        val twoEntries = Message2().apply { text = """{"b":{"ev":"s.m"},"ms":[{"tp":"a"},{"tp":"b"}]}""" }

        InkeConfig.isTeenager = true
        center.publish(twoEntries) { true }
        InkeConfig.isTeenager = false
        // With teenager mode off but the gate lambda returning false, the message is still
        // dropped, so nothing has arrived yet.
        center.publish(twoEntries) { false }
        assertEquals(emptyList<String>(), got)

        center.publish(twoEntries) { true }
        center.publish(Message2().apply { text = """{"b":{"ev":"s.m"}}""" }) { true }
        // The "*" type gets one call per "ms" entry. The "b" listener gets a single call that
        // holds only the matching entry. The empty type is called only for the message without
        // "ms", where "any" sees a null array.
        assertEquals(listOf("any:a", "any:b", "b:1", "any:null", "bare"), got)

        center.removeListener(any)
        center.removeListener(onlyB)
        center.removeListener(bare)
    }
}
