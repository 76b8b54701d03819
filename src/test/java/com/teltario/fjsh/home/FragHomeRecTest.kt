package com.teltario.fjsh.home

import android.graphics.Rect
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.teltario.fjsh.ActMatch
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.SignInDialog
import com.teltario.fjsh.model.UserRecommendBean
import com.teltario.fjsh.view.BatchQuickGreetDialog
import com.teltario.fjsh.view.BottomBaseDialog
import com.teltario.fjsh.view.GetFreeChatDialog
import com.teltario.fjsh.view.HeartBeatFilterDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.PlatformRoutes

/**
 * The home feed: 阿杰 (10002, male) signs in; Home's popups for a man, the free-chat reward over the batch greet, are
 * used and closed by taps (the gift opened, 去聊天; the daily sign-in that follows, 关闭; the batch greet's close). The recommend tab loads the women the
 * stand-in holds; the list holds them and its first row shows the first one's nickname. The heartbeat filter opens
 * its dialog, the batch greet entry under the match entry reads 一键搭讪 and its tap asks the stand-in for a new offer (the
 * dialog, shown once at the start, stays closed), the first card's greet reaches her at the stand-in, so does the last card's once
 * the list is scrolled to its end (its 聊一聊 clear of the match and batch greet entries), the floating-window tip's 开启悬浮窗权限 opens the overlay
 * setting and its close hides it, the match entry opens the match screen, and the other tabs open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class FragHomeRecTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun recommendTabShowsTheStandInsWomen() {
        val home = LoginSteps.home("13800000002").get()
        fun <T : BottomBaseDialog> shown(type: Class<T>) = home.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.isDialogShowing() }
        val batch = waitFor { shown(BatchQuickGreetDialog::class.java) }
        val freeChat = waitFor { shown(GetFreeChatDialog::class.java) }
        tap(freeChat.requireView().findViewById(R.id.taking_view))
        tap(waitFor { freeChat.requireView().findViewById<View>(R.id.start_chat_tv).takeIf { it.isShown } })
        waitFor { (shown(GetFreeChatDialog::class.java) == null).takeIf { it } }
        // the home queue's daily sign-in follows; 关闭 closes it
        val signIn = waitFor { shown(SignInDialog::class.java) }
        tap(LoginSteps.viewWithText(signIn.requireView(), "关闭")!!)
        waitFor { (shown(SignInDialog::class.java) == null).takeIf { it } }
        tap(batch.requireView().findViewById(R.id.ivClose))
        waitFor { (shown(BatchQuickGreetDialog::class.java) == null).takeIf { it } }
        // the batch greet entry stands under the match entry and reads 一键搭讪; tapped, it asks the stand-in for a new
        // offer, which goes to the dialog built at the start (Home shows that one once: it stays closed)
        val greet = home.findViewById<View>(R.id.v_greet)
        val match = waitFor { home.findViewById<View>(R.id.v_match).takeIf { it.isShown } }
        assertTrue(Rect().also { greet.getGlobalVisibleRect(it) }.top >= Rect().also { match.getGlobalVisibleRect(it) }.bottom)
        val offer = PlatformRoutes.paramsSeen("api/quick_greet/info")
        tap(LoginSteps.viewWithText(greet, "一键搭讪")!!)
        waitFor { PlatformRoutes.paramsSeen("api/quick_greet/info").takeIf { it !== offer } }

        val frag = waitFor { home.supportFragmentManager.fragments.filterIsInstance<FragHomeMaleRec>().firstOrNull() }
        val page = waitFor { frag.pagerAdapter?.getPageAt(0) as? HomeRecUsersView }
        LoginSteps.pullToRefresh(waitFor { page.findViewById<SmartRefreshLayout>(R.id.srl) })
        val rv = waitFor { page.findViewById<RecyclerView>(R.id.rv)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val users = (rv.adapter as HomeRecAdapter).userList
        assertEquals(setOf("晓雨", "小鹿", "糖糖", "安琪"), users.map { it.nick }.toSet())
        val first = waitFor { rv.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals(users[0].nick, first.findViewById<TextView>(R.id.nameTv).text.toString())

        tap(home.findViewById(R.id.iv_hb_filter))
        val filter = waitFor { shown(HeartBeatFilterDialog::class.java) }
        filter.dismiss()
        tap(first.findViewById(R.id.homeTeaseOrChatView))
        waitFor { LoginSteps.asUser(10002, "api/v2/message/has_greet", "peer_uid=${users[0].id}").takeIf { it.contains("\"has_greet\":1") } }
        // at the end of the list its last row scrolls clear of the entries floating at the bottom right (the match entry
        // over the batch greet entry, the tip under them): her 聊一聊 takes the finger and greets her at the stand-in
        // (a finger's pace: a greet within 500 ms of the last one is dropped as too fast)
        Thread.sleep(600)
        rv.scrollToPosition(users.lastIndex)
        val last = waitFor { rv.findViewHolderForAdapterPosition(users.lastIndex)?.itemView?.takeIf { !rv.canScrollVertically(1) } }
        tap(last.findViewById(R.id.homeTeaseOrChatView))
        waitFor { LoginSteps.asUser(10002, "api/v2/message/has_greet", "peer_uid=${users.last().id}").takeIf { it.contains("\"has_greet\":1") } }

        // the floating-window tip: 开启悬浮窗权限 opens the app's overlay setting, its close hides the tip
        val tip = home.findViewById<View>(R.id.hft)
        tap(LoginSteps.viewWithText(tip, "开启悬浮窗权限")!!)
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION } }
        tap(tip.findViewById(R.id.tipHomeFloatClose))
        waitFor { (!tip.isShown).takeIf { it } }

        // the match entry opens the match screen
        tap(home.findViewById(R.id.v_match))
        LoginSteps.next(ActMatch::class.java)

        for ((tab, tag) in listOf(R.id.home_tab_timeline to HomeActivity.TAB_TIMELINE, R.id.home_tab_live to HomeActivity.TAB_LIVE,
            R.id.home_tab_msg to HomeActivity.TAB_MESSAGE, R.id.home_tab_mine to HomeActivity.TAB_MINE)) {
            tap(home.findViewById(tab))
            waitFor { home.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isVisible } }
        }
    }

    /** The city list's next page repeats a user it already shows: only the new row counts as inserted. */
    @Test
    fun cityPageReportsOnlyTheRowsItAdds() {
        val adapter = HomeCityAdapter(true, RuntimeEnvironment.getApplication())
        var inserted = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += itemCount }
        })
        fun user(id: Int) = UserRecommendBean().apply { this.id = id }
        adapter.setItems(listOf(user(10001), user(10003)))
        adapter.appendItems(listOf(user(10003), user(10004)))
        assertEquals(3, adapter.itemCount)
        assertEquals(1, inserted)
    }
}
