package com.teltario.fjsh.link

import android.Manifest
import android.view.View
import android.widget.TextView
import com.teltario.fjsh.R
import org.junit.Assert.assertTrue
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
import standin.ShadowMMKV
import standin.im.ImServer

/**
 * A one-to-one voice call between two users: 晓雨 (10001) is on Home when 阿杰 (10002) calls her at the stand-in;
 * the push brings up the receive screen, she answers, the call screen connects, she hangs up, and the stand-in's
 * history holds the talked call for her.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class LinkReceiveActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun incomingVoiceCallAnsweredThenHungUp() {
        LoginSteps.home("13800000001")
        assertTrue(ImServer.awaitOnline(10001, 15_000))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        LoginSteps.asUser(10002, "api/calling/call", "target_uid=10001&call_type=0")

        val ring = LoginSteps.next(LinkReceiveActivity::class.java)
        val receive = Robolectric.buildActivity(LinkReceiveActivity::class.java, ring).setup().get()
        LoginSteps.waitFor { receive.findViewById<View>(R.id.tvAnswer)?.takeIf { it.isShown } }.performClick()

        val talk = LoginSteps.next(LinkOne2OneActivity::class.java)
        val screen = Robolectric.buildActivity(LinkOne2OneActivity::class.java, talk).setup().get()
        LoginSteps.waitFor { screen.findViewById<TextView>(R.id.tv_tips)?.takeIf { it.text.isEmpty() } }
        screen.findViewById<View>(R.id.ll_hang_up).performClick()
        LoginSteps.waitFor { LoginSteps.asUser(10001, "api/call/history/list").takeIf { it.contains("\"call_status\":1") } }
    }
}
