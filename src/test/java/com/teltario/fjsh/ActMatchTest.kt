package com.teltario.fjsh

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavatro.ingkee.common.storage.KvUtils
import com.teltario.fjsh.home.FragHomeMaleRec
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.link.view.LinkMatchItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.ShadowMMKV
import standin.im.ImServer
import standin.server.StandInServer

/**
 * The random video match, from Home's match entry (阿杰, 10002, male): while he waits the screen rolls the pairs
 * the stand-in matched before, each a row of head, "<nick> 和", head, "<nick> 开聊了"; the back arrow asks him about
 * matching in the background, where he ticks 不再提示 and taps 取消; 晓雨 (10001) comes to the pool, he is paired with her
 * and his app calls her; the match screen, closed, releases its music's player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class ActMatchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun matchPairsWithWaitingWomanAndCallsHer() {
        // An earlier video match paired 大伟 (10008) with 安琪 (10007).
        StandInServer.creditCoins(10008, 100)
        LoginSteps.asUser(10007, "api/matching/do_match", "media_type=1")
        LoginSteps.asUser(10008, "api/matching/do_match", "media_type=1")
        StandInServer.creditCoins(10002, 100)
        assertTrue(LoginSteps.asUser(10001, "api/calling/check_wait_status").contains("\"has_call\":0"))
        val home = LoginSteps.home("13800000002").get()
        LoginSteps.closeHomePopups(home)
        KvUtils.setMatchNoticeEnabled(false)
        assertTrue(ImServer.awaitOnline(10002, 15_000))
        val frag = LoginSteps.waitFor { home.supportFragmentManager.fragments.filterIsInstance<FragHomeMaleRec>().firstOrNull() }
        tap(LoginSteps.waitFor { frag.getMatchEntry().takeIf { it.isShown } })
        // The media players made from here on: the match screen's music.
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        val screen = Robolectric.buildActivity(ActMatch::class.java, LoginSteps.next(ActMatch::class.java)).setup()
        val match = screen.get()
        // While he waits, the screen rolls the pairs matched so far (its flipper runs while the window shows, which the
        // host has to tell it); then 晓雨 comes to the pool.
        match.window.decorView.dispatchWindowVisibilityChanged(View.VISIBLE)
        val pair = LoginSteps.waitFor { LoginSteps.find(match.window.decorView, LinkMatchItemView::class.java) }
        assertTrue(LoginSteps.texts(pair).toString(), LoginSteps.texts(pair).containsAll(listOf("大伟 和", "安琪 开聊了")))
        val x = { id: Int -> IntArray(2).also { pair.findViewById<View>(id).getLocationInWindow(it) }[0] }
        assertTrue(x(R.id.ivFeMale) < x(R.id.tvFemale) && x(R.id.tvFemale) < x(R.id.ivMale) && x(R.id.ivMale) < x(R.id.tvMale))
        // More pairs asked for: the page after the first brings none, the one pair so far not again.
        val vm = ViewModelProvider(match)[MatchVM::class.java]
        vm.loadMatchSucUsers(match.lifecycleScope, loadMore = true)
        LoginSteps.waitFor { vm.matchSucList.value?.users?.takeIf { it.isEmpty() } }
        // The back arrow asks about matching in the background; its box ticks, and 取消 leaves him on the screen.
        tap(match.findViewById(R.id.iv_back))
        val ask = LoginSteps.waitFor { match.supportFragmentManager.fragments.filterIsInstance<MatchingWaitingDialog>().firstOrNull()?.view }
        LoginSteps.idle(500)
        tap(ask.findViewById(R.id.cbNoTipCheck))
        assertTrue(ask.findViewById<View>(R.id.cbNoTipCheck).isSelected)
        // The word beside the box is the same control: a tap on it takes the tick back.
        tap(ask.findViewById(R.id.layoutCheckBtn))
        assertFalse(ask.findViewById<View>(R.id.cbNoTipCheck).isSelected)
        tap(LoginSteps.viewWithText(ask, "取消")!!)
        LoginSteps.waitFor { match.supportFragmentManager.fragments.none { it is MatchingWaitingDialog }.takeIf { it } }
        LoginSteps.asUser(10001, "api/matching/do_match", "media_type=1")
        val call = LoginSteps.next(VideoLinkOne2OneActivity::class.java)
        assertEquals(10001, call.getIntExtra("uid", 0))
        assertTrue(LoginSteps.asUser(10001, "api/calling/check_wait_status").contains("\"has_call\":1"))
        // The match screen, left for the call, is closed: its music's player is released.
        screen.pause().stop().destroy()
        assertTrue(players.isNotEmpty())
        assertTrue(players.map { it.state }.toString(), players.all { it.state == ShadowMediaPlayer.State.END })
    }

}
