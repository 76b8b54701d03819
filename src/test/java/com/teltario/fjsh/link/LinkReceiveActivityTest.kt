package com.teltario.fjsh.link

import android.Manifest
import android.view.View
import android.widget.TextView
import com.teltario.fjsh.R
import com.galleza.common.xolmedia.xolproxy.zego.BaseZegoMediaProxy
import com.teltario.fjsh.base.XolMediaComponent
import org.junit.Assert.assertEquals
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
 * history holds the talked call for her. Then he calls her by video: the push brings up the video call screen
 * ringing, she answers there, it connects and publishes her stream, she hangs up, and the history holds the talked video call.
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
    fun incomingVoiceAndVideoCallsAnsweredThenHungUp() {
        LoginSteps.home("13800000001")
        assertTrue(ImServer.awaitOnline(10001, 15_000))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        LoginSteps.asUser(10002, "api/calling/call", "target_uid=10001&call_type=0")

        val ring = LoginSteps.next(LinkReceiveActivity::class.java)
        val receive = Robolectric.buildActivity(LinkReceiveActivity::class.java, ring).setup().get()
        LoginSteps.waitFor { receive.findViewById<View>(R.id.tvAnswer)?.takeIf { it.isShown } }.performClick()

        val talk = LoginSteps.next(LinkOne2OneActivity::class.java)
        val screen = Robolectric.buildActivity(LinkOne2OneActivity::class.java, talk).setup().get()
        LoginSteps.waitFor { screen.findViewById<TextView>(R.id.tv_tips)?.takeIf { it.text.isEmpty() } }
        screen.findViewById<View>(R.id.ll_hang_up).performClick()
        LoginSteps.waitFor { LoginSteps.asUser(10001, "api/call/history/list").takeIf { it.contains("\"call_status\":1") } }

        LoginSteps.asUser(10002, "api/calling/call", "target_uid=10001&call_type=1")
        val video = Robolectric.buildActivity(VideoLinkOne2OneActivity::class.java,
            LoginSteps.next(VideoLinkOne2OneActivity::class.java)).setup().get()
        LoginSteps.waitFor { video.findViewById<View>(R.id.check_link_answer)?.takeIf { it.isShown } }.performClick()
        LoginSteps.waitFor { video.binding.linkingMessage.takeIf { it.visibility == View.GONE } }
        val room = (XolMediaComponent.getRtcRoom() as BaseZegoMediaProxy).room
        assertEquals("s_${video.model.live}_10001", LoginSteps.waitFor { room.get()?.pushingStreamIdValue() })
        video.binding.linkHangup.performClick()
        LoginSteps.waitFor {
            LoginSteps.asUser(10001, "api/call/history/list").takeIf { it.contains("\"call_type\":1,\"status\":0,\"call_status\":1") }
        }
    }
}
