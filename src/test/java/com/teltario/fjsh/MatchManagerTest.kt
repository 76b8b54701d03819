package com.teltario.fjsh

import android.view.View
import com.quavatro.ingkee.common.storage.KvUtils
import com.teltario.fjsh.home.FragHomeMaleRec
import com.teltario.fjsh.login.ActAccountBan
import com.teltario.fjsh.user.charge.UserChargeDialog
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.ShadowMMKV
import standin.im.ImServer
import standin.server.StandInServer

/**
 * The match check's codes, from Home's match entry (阿杰, 10002, male): 10001 (no coins) opens the charge dialog,
 * 10012 (in a call) keeps the match screen matching for a retry, and an exit asked while a start request runs ends
 * the matching once the start has answered; 10016 (banned) opens the ban screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class MatchManagerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    private lateinit var home: HomeActivity

    /** Signs 阿杰 in (the match notice already seen) and opens Home. */
    private fun home() {
        home = LoginSteps.home("13800000002").get()
        LoginSteps.closeHomePopups(home)
        KvUtils.setMatchNoticeEnabled(false)
        ImServer.awaitOnline(10002, 15_000)
    }

    /** Taps Home's match entry and creates the match screen it starts. */
    private fun openMatch(): ActivityController<ActMatch> {
        val frag = LoginSteps.waitFor { home.supportFragmentManager.fragments.filterIsInstance<FragHomeMaleRec>().firstOrNull() }
        tap(LoginSteps.waitFor { frag.getMatchEntry().takeIf { it.isShown } })
        val intent = LoginSteps.next(ActMatch::class.java)
        return Robolectric.buildActivity(ActMatch::class.java, intent).setup()
    }

    @Test
    fun matchCheckCodes() {
        home()
        // 10001: no coins for the video match price: the charge dialog opens over the match screen.
        val poor = openMatch()
        LoginSteps.waitFor { poor.get().supportFragmentManager.fragments.filterIsInstance<UserChargeDialog>().firstOrNull() }
        poor.pause().stop().destroy()

        // 10012: a call is ringing: the match screen stays and keeps matching, to retry.
        StandInServer.creditCoins(10002, 100)
        LoginSteps.asUser(10002, "api/calling/call", "target_uid=10003&call_type=0")
        val busy = openMatch()
        LoginSteps.waitFor { busy.get().findViewById<View>(R.id.layout_head).takeIf { it.visibility == View.VISIBLE && MatchManager.isMatching() } }
        assertTrue(!busy.get().isFinishing)
        LoginSteps.asUser(10002, "api/calling/stop_call")
        busy.get().onBackPressed()
        LoginSteps.waitFor { MatchManager.isIdle().takeIf { it } }
        busy.pause().stop().destroy()

        // An exit asked while a start request runs is queued, and ends the matching once the start has answered.
        val states = mutableListOf<Int>()
        MatchManager.matchState.observeForever { states.add(it) }
        MatchManager.startMatch()
        MatchManager.innerExitMatch(MatchManager.matchType)
        LoginSteps.waitFor { states.takeIf { s -> s.any { it != 0 } && s.last() == 0 } }

        // 10016: banned: the ban screen opens.
        StandInServer.setBanned(10002, true)
        openMatch()
        LoginSteps.next(ActAccountBan::class.java)
    }

    @After
    fun reset() {
        StandInServer.setBanned(10002, false)
    }

}
