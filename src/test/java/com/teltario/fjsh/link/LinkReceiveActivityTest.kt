package com.teltario.fjsh.link

import android.Manifest
import android.view.View
import android.widget.TextView
import com.teltario.fjsh.R
import com.galleza.common.xolmedia.xolproxy.zego.BaseZegoMediaProxy
import com.teltario.fjsh.base.XolMediaComponent
import com.teltario.fjsh.evaluation.view.EvaluationDialog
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
import standin.LoginSteps.tap
import standin.ShadowMMKV
import standin.im.ImServer

/**
 * A one-to-one voice call between two users: 晓雨 (10001) is on Home when 阿杰 (10002) calls her at the stand-in;
 * the push brings up the receive screen, she answers, the call screen connects, she hangs up, and the stand-in's
 * history holds the talked call for her; back on Home she closes the call's evaluation. Then he calls her by video: the push brings up the video call screen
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
        val home = LoginSteps.home("13800000001")
        assertTrue(ImServer.awaitOnline(10001, 15_000))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        LoginSteps.asUser(10002, "api/calling/call", "target_uid=10001&call_type=0")

        val ring = LoginSteps.next(LinkReceiveActivity::class.java)
        val receiving = Robolectric.buildActivity(LinkReceiveActivity::class.java, ring).setup()
        val receive = receiving.get()
        tap(LoginSteps.waitFor { receive.findViewById<View>(R.id.tvAnswer)?.takeIf { it.isShown } })

        val talk = LoginSteps.next(LinkOne2OneActivity::class.java)
        val talking = Robolectric.buildActivity(LinkOne2OneActivity::class.java, talk).setup()
        val screen = talking.get()
        LoginSteps.waitFor { screen.findViewById<TextView>(R.id.tv_tips)?.takeIf { it.text.isEmpty() } }
        tap(screen.findViewById(R.id.ll_hang_up))
        // The call screens close; back on Home the evaluation of the call shows, and she closes it.
        talking.pause().stop().destroy()
        if (receive.isFinishing) receiving.pause().stop().destroy()
        home.pause().resume()
        val evaluation = LoginSteps.waitFor { home.get().supportFragmentManager.fragments.filterIsInstance<EvaluationDialog>().firstOrNull()?.view }
        tap(evaluation.findViewById(R.id.tv_cancel2))
        LoginSteps.waitFor { home.get().supportFragmentManager.fragments.none { it is EvaluationDialog }.takeIf { it } }
        LoginSteps.waitFor { LoginSteps.asUser(10001, "api/call/history/list").takeIf { it.contains("\"call_status\":1") } }

        LoginSteps.asUser(10002, "api/calling/call", "target_uid=10001&call_type=1")
        val video = Robolectric.buildActivity(VideoLinkOne2OneActivity::class.java,
            LoginSteps.next(VideoLinkOne2OneActivity::class.java)).setup().get()
        tap(LoginSteps.waitFor { video.findViewById<View>(R.id.check_link_answer)?.takeIf { it.isShown } })
        LoginSteps.waitFor { video.binding.linkingMessage.takeIf { it.visibility == View.GONE } }
        val room = (XolMediaComponent.getRtcRoom() as BaseZegoMediaProxy).room
        assertEquals("s_${video.model.live}_10001", LoginSteps.waitFor { room.get()?.pushingStreamIdValue() })
        tap(video.binding.linkHangup)
        LoginSteps.waitFor {
            LoginSteps.asUser(10001, "api/call/history/list").takeIf { it.contains("\"call_type\":1,\"status\":0,\"call_status\":1") }
        }
    }
}
