/*
 * Runs a post-call evaluation end to end under Robolectric for user 10002. An audio call is placed
 * from the call history to 10003, answered and hung up. The evaluation dialog that then sits in
 * the history's fragment manager gets its first praise ticked and submitted, and
 * StandInServer.evaluations() must hold an entry for that peer with type 0. A video call to 10001,
 * opened through a router link, repeats the flow and must yield type 1. The second call starts
 * only after the first dialog is gone.
 */
package com.teltario.fjsh.evaluation.view

import android.Manifest
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.callhistory.ActCallHistory
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.link.LinkOne2OneActivity
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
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
import standin.server.StandInServer

/**
 * The post-call evaluation: 阿杰 (10002) calls 小鹿 (10003) back from his call history, she answers at the stand-in,
 * he hangs up; the evaluation dialog shows, he ticks the first praise and submits; the stand-in has his evaluation.
 * The same after a connected video call (his videocall link to 晓雨, 10001): the evaluation of the video call follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class EvaluationDialogTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun evaluationAfterCallReachesTheStandIn() {
        // Before Home starts, asks the server as 10002 to call 10003 and as 10003 to answer with
        // resp_code=1, so the history's first row, tapped below, is this call.
        LoginSteps.asUser(10002, "api/calling/call", "target_uid=10003&call_type=0")
        LoginSteps.asUser(10003, "api/calling/resp_call", "resp_code=1")
        val home = LoginSteps.home("13800000002").get()
        LoginSteps.closeHomePopups(home)
        // The test fails unless the IM server sees 10002 online within 15 000 ms.
        assertTrue(ImServer.awaitOnline(10002, 15_000))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        home.selectTab(HomeActivity.TAB_MESSAGE)
        tap(LoginSteps.waitFor { home.findViewById<View>(R.id.image_one)?.takeIf { it.isShown } })
        val history = Robolectric.buildActivity(ActCallHistory::class.java, LoginSteps.next(ActCallHistory::class.java)).setup()
        val row = LoginSteps.waitFor { history.get().findViewById<RecyclerView>(R.id.rv)?.findViewHolderForAdapterPosition(0)?.itemView }
        LoginSteps.idle(1000)
        tap(row.findViewById<View>(R.id.iv_call_type))

        // LoginSteps.next hands over the intent the tap started, so the call screen gets its real
        // extras.
        val call = Robolectric.buildActivity(LinkOne2OneActivity::class.java, LoginSteps.next(LinkOne2OneActivity::class.java)).setup()
        // The callee answers only after the call screen is set up, so the screen is already
        // waiting when the answer arrives.
        LoginSteps.asUser(10003, "api/calling/resp_call", "resp_code=0")
        // An emptied tv_tips is taken as the sign that the call is connected.
        LoginSteps.waitFor { call.get().findViewById<TextView>(R.id.tv_tips)?.takeIf { it.text.isEmpty() } }
        tap(call.get().findViewById<View>(R.id.ll_hang_up))
        // Destroying the call screen and then pausing and resuming the history brings the history
        // back to the front, where the evaluation dialog is looked up.
        call.pause().stop().destroy()
        history.pause().resume()

        val dialog = LoginSteps.waitFor { history.get().supportFragmentManager.fragments.filterIsInstance<EvaluationDialog>().firstOrNull()?.view }
        tap(LoginSteps.waitFor { dialog.findViewById<RecyclerView>(R.id.rv_satisfy)?.findViewHolderForAdapterPosition(0)?.itemView })
        tap(dialog.findViewById<View>(R.id.tv_submit))
        // Evaluations are held as raw JSON strings, so they are matched by substring on the peer's
        // uid.
        val sent = LoginSteps.waitFor { StandInServer.evaluations().firstOrNull { it.contains("\"peer_uid\":10003") } }
        // Type 0 marks the audio call, and 声音好听 is the text of the first praise, the one ticked
        // above.
        assertTrue(sent, sent.contains("\"type\":0") && sent.contains("声音好听"))

        // A connected video call (his videocall link to 晓雨, 10001) is evaluated too.
        LoginSteps.waitFor { history.get().supportFragmentManager.fragments.none { it is EvaluationDialog }.takeIf { it } }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The videocall link carries the peer's uid (10001) and opens the video call screen.
        RouterComponent.router(history.get(), Uri.parse("fjsh://app?pname=videocall&uid=10001"))
        val video = Robolectric.buildActivity(VideoLinkOne2OneActivity::class.java, LoginSteps.next(VideoLinkOne2OneActivity::class.java)).setup()
        LoginSteps.asUser(10001, "api/calling/resp_call", "resp_code=0")
        // A hidden linkingMessage means the call is connected, and the 2000 ms idle lets it run
        // before the hang-up.
        LoginSteps.waitFor { video.get().binding.linkingMessage.takeIf { it.visibility == View.GONE } }
        LoginSteps.idle(2000)
        tap(video.get().binding.linkHangup)
        video.pause().stop().destroy()
        history.pause().resume()
        val second = LoginSteps.waitFor { history.get().supportFragmentManager.fragments.filterIsInstance<EvaluationDialog>().firstOrNull()?.view }
        tap(LoginSteps.waitFor { second.findViewById<RecyclerView>(R.id.rv_satisfy)?.findViewHolderForAdapterPosition(0)?.itemView })
        tap(second.findViewById<View>(R.id.tv_submit))
        val rated = LoginSteps.waitFor { StandInServer.evaluations().firstOrNull { it.contains("\"peer_uid\":10001") } }
        // Type 1 marks the evaluation of the video call.
        assertTrue(rated, rated.contains("\"type\":1"))
    }

}
