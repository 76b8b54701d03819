package com.teltario.fjsh.confessionwall.activity

import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.confessionwall.fragment.ConfessionFragment
import com.teltario.fjsh.confessionwall.view.ConfessionFloatScreenView
import com.teltario.fjsh.confessionwall.view.ConfessionRuleDialog
import com.teltario.fjsh.user.charge.UserChargeDialog
import com.teltario.fjsh.view.SendConfessionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.ShadowMMKV
import standin.LoginSteps.waitFor
import standin.im.ImServer
import standin.server.StandInServer

/**
 * Confession wall: a confession one user sent another shows on the wall, with both names, the gift and the date it
 * was sent; a tap on the hide row hides the user's info there; 规则 opens the wall's rules, which their close closes.
 * Sending one from the chat without the coins for it opens the charge dialog, once, and sends nothing.
 * The wall made again (the phone turns) keeps its 我的互动墙 tab on the user's own confessions; a wall that first had few
 * and no more pages loads its next page once a refresh reports more. A confession the server pushes without the keys it
 * leaves empty (the sender's name, ext, show_time) floats over the wall with its gift.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActConfessionWallTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun confessionIsOnTheWallAndNeedsCoins() {
        StandInServer.creditCoins(10001, 10)
        LoginSteps.call("api/send/confession?uid=10001", """{"peer_id":10004,"gift_id":1,"type":1,"content":"一直想对你说"}""")
        LoginSteps.start("13800000002")
        val wall = Robolectric.buildActivity(ActConfessionWall::class.java).setup().get()
        waitFor { LoginSteps.texts(wall.window.decorView).takeIf { it.containsAll(listOf("晓雨", "老陈", "1封玫瑰")) } }
        val today = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
        waitFor { LoginSteps.texts(wall.window.decorView).firstOrNull { it.startsWith(today) } }
        // He hides his info on the wall: the hide row's switch turns on.
        LoginSteps.tap(wall.findViewById(R.id.iv_bg_hidden))
        LoginSteps.waitForToast("已用神秘人代替你的信息")
        assertTrue(wall.findViewById<android.view.View>(R.id.iv_toggle).isSelected)
        // He reads the wall's rules (规则 in the bar) and closes them.
        LoginSteps.tap(wall.findViewById(R.id.iv_rule))
        val rules = waitFor { wall.supportFragmentManager.fragments.filterIsInstance<ConfessionRuleDialog>().firstOrNull()?.view }
        LoginSteps.idle(1000)
        assertTrue(LoginSteps.viewWithText(rules, "表白墙规则")!!.let { it.isShown && it.height > 0 })
        LoginSteps.tap(rules.findViewById(R.id.iv_close))
        waitFor { wall.supportFragmentManager.fragments.none { it is ConfessionRuleDialog }.takeIf { it } }

        // 阿杰 (no coins) sends one to 晓雨 from their chat.
        IMMessageListActivity.IMMessageLaunchParams(RuntimeEnvironment.getApplication(), 10001, action = "showSendConfessionDialog").launch()
        val chatScreen = LoginSteps.chat()
        val chat = chatScreen.get()
        val dialog = waitFor { chat.supportFragmentManager.fragments.filterIsInstance<SendConfessionDialog>().firstOrNull()?.view }
        LoginSteps.idle(1000)
        LoginSteps.tap(dialog.findViewById(R.id.photoImage))
        waitFor { chat.supportFragmentManager.fragments.firstOrNull { it is UserChargeDialog } }
        LoginSteps.idle(1000)
        assertEquals(1, chat.supportFragmentManager.fragments.count { it is UserChargeDialog })
        assertEquals(0, LoginSteps.call("api/v2/message/fetch?uid=10001&peer_id=10002")["msgs"].asJsonArray.size())
        // The charge dialog left by back, the phone turns: the chat is made again and the confession dialog with it, still for her.
        chat.supportFragmentManager.fragments.filterIsInstance<UserChargeDialog>().first().dialog!!.onBackPressed()
        waitFor { chat.supportFragmentManager.fragments.none { it is UserChargeDialog }.takeIf { it } }
        val turned = chatScreen.recreate().get().supportFragmentManager.fragments.filterIsInstance<SendConfessionDialog>()
        assertTrue(turned.isNotEmpty() && turned.all { it.target == 10001 })
    }

    @Test
    fun mineTabStaysMineWhenTheWallIsMadeAgain() {
        StandInServer.creditCoins(10001, 10)
        StandInServer.creditCoins(10003, 10)
        LoginSteps.call("api/send/confession?uid=10001", """{"peer_id":10004,"gift_id":1,"type":1,"content":"早安"}""")
        LoginSteps.call("api/send/confession?uid=10003", """{"peer_id":10002,"gift_id":1,"type":1,"content":"晚安"}""")
        LoginSteps.start("13800000002")
        val screen = Robolectric.buildActivity(ActConfessionWall::class.java).setup()
        fun mine() = screen.get().supportFragmentManager.fragments.filterIsInstance<ConfessionFragment>().firstOrNull { it.tag?.endsWith(":1") == true }?.view
        waitFor { mine()?.let { LoginSteps.texts(it) }?.takeIf { it.contains("小鹿") } }
        // The phone turns: the wall is made again; its 我的互动墙 tab still holds his own (小鹿's to him), not 晓雨's to 老陈.
        screen.recreate()
        val texts = waitFor { mine()?.let { LoginSteps.texts(it) }?.takeIf { it.contains("小鹿") } }
        assertFalse(texts.contains("老陈"))
    }

    @Test
    fun nextPageLoadsOnceARefreshReportsMore() {
        StandInServer.creditCoins(10005, 220)
        LoginSteps.call("api/send/confession?uid=10005", """{"peer_id":10006,"gift_id":1,"type":1,"content":"第1封"}""")
        LoginSteps.start("13800000002")
        val wall = Robolectric.buildActivity(ActConfessionWall::class.java).setup().get()
        val page = waitFor { wall.supportFragmentManager.fragments.filterIsInstance<ConfessionFragment>().firstOrNull { it.tag?.endsWith(":0") == true }?.view }
        // The wall's first answer: a few confessions and no more pages.
        waitFor { LoginSteps.texts(page).takeIf { it.contains("糖糖") } }
        repeat(21) { LoginSteps.call("api/send/confession?uid=10005", """{"peer_id":10006,"gift_id":1,"type":1,"content":"第${it + 2}封"}""") }
        val list = page.findViewById<RecyclerView>(R.id.rv)
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.srl)
        // He pulls the wall down: its first 20 come, with more pages after them; then he pulls up at the end.
        LoginSteps.pullToRefresh(refresh)
        waitFor { list.adapter!!.itemCount.takeIf { it == 20 } }
        pullUp(refresh)
        waitFor { list.adapter!!.itemCount.takeIf { it > 20 } }
    }

    @Test
    fun pushedConfessionWithoutEmptyKeysFloats() {
        val uid = LoginSteps.start("13800000002")
        val wall = Robolectric.buildActivity(ActConfessionWall::class.java).setup().get()
        waitFor { ImServer.awaitOnline(uid.toLong(), 100).takeIf { it } }
        ImServer.deliver(uid.toLong(), "goddess_confession", "goddess_confession", """{"send_uid":10001,"send_portrait":"",""" +
            """"peer_uid":10004,"peer_name":"老陈","peer_portrait":"","content":"[sendName]向[peerName]赠送了[giftAmount]封[giftName]",""" +
            """"gift_id":1,"gift_amount":1,"gift_name":"玫瑰","gift_type":0,"show_duration":3,"show_floating_screen":true}""")
        val float = waitFor { LoginSteps.find(wall.window.decorView, ConfessionFloatScreenView::class.java) }
        waitFor { LoginSteps.find(float, android.widget.TextView::class.java) { it.text.contains("玫瑰") } }
    }

    /**
     * A pull up at the list's end: the layout takes it only while its load-more is on and more is to come (autoLoadMore
     * answers whether it took it), and calls its load-more listener, as [LoginSteps.pullToRefresh] calls the refresh one.
     */
    private fun pullUp(layout: SmartRefreshLayout) {
        if (!layout.autoLoadMore()) return
        val listener = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
        (listener.get(layout) as OnLoadMoreListener).onLoadMore(layout)
    }
}
