package com.teltario.fjsh.link

import android.Manifest
import android.view.KeyEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.R
import com.galleza.common.xolmedia.xolproxy.zego.BaseZegoMediaProxy
import com.teltario.fjsh.base.XolMediaComponent
import com.teltario.fjsh.evaluation.view.EvaluationDialog
import com.teltario.fjsh.link.view.BeautySettingView
import com.teltario.fjsh.link.view.LinkVideoWindowView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.ShadowMMKV
import standin.im.ImServer

/**
 * A one-to-one voice call between two users: 晓雨 (10001) is on Home when 阿杰 (10002) calls her at the stand-in;
 * the push brings up the receive screen, she answers, the call screen connects, she hangs up, and the stand-in's
 * history holds the talked call for her; back on Home she closes the call's evaluation. Then he calls her by video: the push brings up the video call screen
 * ringing, she answers there, it connects and publishes her stream; she flips the camera, turns it off and on (the word
 * follows), picks a filter on 美颜 that the stand-in keeps, opens the small window and taps it back; she hangs up, and the
 * history holds the talked video call.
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
        // On the connected call she flips the camera, turns her camera off and on again, picks 白皙 on 美颜 (back keeps it)
        // and opens the small window, whose tap brings the call back.
        val rtc = XolMediaComponent.getRtcRoom()!!
        val front = rtc.isUseFrontCamera()
        tap(video.findViewById(R.id.link_switch_camera))
        LoginSteps.waitFor { rtc.takeIf { it.isUseFrontCamera() != front } }
        val camera = video.findViewById<TextView>(R.id.link_switch_media_linking)
        for ((on, word) in listOf(false to "开摄像头", true to "关摄像头")) {
            tap(camera)
            LoginSteps.waitFor { camera.takeIf { rtc.isEnableCamera() == on && it.text.toString() == word } }
        }
        tap(video.findViewById(R.id.tvBeautySetting))
        val beauty = video.findViewById<BeautySettingView>(R.id.beautySetting)
        val filters = beauty.pagerAdapter.filterItemView.findViewById<RecyclerView>(R.id.horizontalRecyclerView)
        tap(LoginSteps.waitFor { filters.findViewHolderForAdapterPosition(1)?.itemView }.findViewById(R.id.filter_image))
        assertSame(rtc.beautyProxy, beauty.listener)
        video.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        video.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        LoginSteps.waitFor { LoginSteps.asUser(10001, "api/calling/get_beauty_config").takeIf { it.contains("\"name\":\"白皙\"") } }
        ShadowSettings.setCanDrawOverlays(true)
        tap(video.findViewById(R.id.toFloating))
        assertTrue(VideoLinkManager.isFloatWindowShowing())
        val windows = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }.get(WindowManagerGlobal.getInstance())
        val small = (windows as List<*>).filterIsInstance<LinkVideoWindowView>().single()
        assertTrue(small.width * 2 < video.window.decorView.width) // a small window, not one over the whole screen
        tap(small)
        LoginSteps.next(VideoLinkOne2OneActivity::class.java)
        assertFalse(VideoLinkManager.isFloatWindowShowing())
        tap(video.binding.linkHangup)
        LoginSteps.waitFor {
            LoginSteps.asUser(10001, "api/call/history/list").takeIf { it.contains("\"call_type\":1,\"status\":0,\"call_status\":1") }
        }
    }
}
