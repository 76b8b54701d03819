package com.teltario.fjsh.live

import android.graphics.Rect
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.HomeActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.teltario.fjsh.R
import com.teltario.fjsh.live.recommend.LiveRecItemAdapter
import com.teltario.fjsh.live.recommend.LiveRecView
import com.teltario.fjsh.live.view.LiveRankDialog
import com.teltario.fjsh.live.view.LiveRetainDialog
import com.teltario.fjsh.view.IMGiftWallView
import com.teltario.fjsh.view.SpineViewDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import standin.LoginSteps.waitFor
import standin.LoginSteps.wordOn
import standin.ShadowMMKV
import standin.im.ImServer
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Watching a live room: another user's live shows in Home's live tab; tapping it opens the audience screen, which
 * joins the room (the stand-in counts the viewer online, the IM stand-in gets the join); the viewer chats (the
 * words show in the comments, the input bar closes), opens the rank sheet from 人气榜 (a row reads rank, head, nick and
 * score in one line, the own row the viewer's nick; a system back closes it), follows the host (the stand-in keeps it,
 * 关注 hides), sends a gift from 礼物 (爱心 picked, 赠送: its 52 coins leave, the effect opens and, as no effect resource
 * comes within 10 s, closes) and leaves by the close button (the leave reaches the IM stand-in and the live flag
 * clears). The room's picture buttons read 关闭, 表情 and 礼物.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActLiveAudienceTest {
    companion object {
        lateinit var base: String

        @JvmStatic
        @BeforeClass
        fun servers() {
            base = AppHost.startServers()
        }
    }

    /** A request of another client (the host's phone) to the stand-in, naming its user. */
    private fun http(path: String, uid: Int, body: String? = null): String {
        val c = URL("$base/$path${if (path.contains('?')) "&" else "?"}uid=$uid").openConnection() as HttpURLConnection
        if (body != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.bufferedReader().use { it.readText() }
    }

    private fun findRec(v: View): LiveRecView? {
        if (v is LiveRecView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRec(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun findList(v: View): RecyclerView? {
        if (v is RecyclerView && v.adapter is LiveRecItemAdapter) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findList(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun enterAndLeaveRoomFromHomeLiveTab() {
        val me = LoginSteps.start("13800000002")
        val host = 10004
        http("api/room/stream/create", host, """{"title":"老陈的钓鱼直播","pos_flag":0}""")

        val app = shadowOf(RuntimeEnvironment.getApplication())
        HomeActivity.Builder(RuntimeEnvironment.getApplication(), HomeActivity.TAB_LIVE).start()
        val tab = waitFor { app.nextStartedActivity?.takeIf { it.getStringExtra("tab_type") == HomeActivity.TAB_LIVE } }
        val home = Robolectric.buildActivity(HomeActivity::class.java, tab).setup().get()
        LoginSteps.closeHomePopups(home)
        val rec = waitFor { findRec(home.window.decorView) }
        // The user pulls the list down to refresh it.
        rec.onRefresh(rec.findViewById<SmartRefreshLayout>(R.id.srl)!!)
        val list = waitFor { findList(rec)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        tap(list.getChildAt(0))

        val room = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == ActLiveAudience::class.java.name } }
        val audience = Robolectric.buildActivity(ActLiveAudience::class.java, room).setup()
        assertTrue(ActLiveBase.checkLiveActive())
        waitFor { http("api/room/stream/online_users?room_id=r$host", me).takeIf { it.contains("\"uid\":$me") } }
        waitFor { ImServer.received().firstOrNull { it.contains("c.jr") } }
        val decor = audience.get().window.decorView
        val live = waitFor { LoginSteps.find(decor, LiveView::class.java) { it.isShown && it.roomOwner == host } }
        val words = listOf(R.id.iv_close, R.id.iv_emoji, R.id.iv_bot_menu_1)
        assertEquals(listOf("关闭", "表情", "礼物"), words.map { wordOn(live.findViewById(it)) })

        // Chat: the emoji button opens the input bar with the emoji panel; the words typed are sent and show in the comments.
        tap(live.findViewById(R.id.iv_emoji))
        val input = waitFor { decor.findViewById<EditText>(R.id.searchInput).takeIf { it.isShown } }
        input.setText("主播晚上好")
        tap(decor.findViewById(R.id.searchLabel))
        waitFor { LoginSteps.find(live.findViewById(R.id.rv_comment), TextView::class.java) { it.text.contains("主播晚上好") } }
        // The sent words close the input bar (a back here would leave the room).
        waitFor { input.takeIf { !it.isShown } }

        // Follow: the host's 关注 button follows at the stand-in and then hides.
        tap(waitFor { live.findViewById<View>(R.id.btn_follow).takeIf { it.isShown } })
        waitFor { http("api/user/relation/followings", me).takeIf { it.contains("$host") } }
        waitFor { live.findViewById<View>(R.id.btn_follow).takeIf { !it.isShown } }

        // 人气榜 opens the rank sheet with its tabs 人气榜/小时榜; a system back closes it.
        tap(live.findViewById(R.id.tv_popular_rank))
        val sheet = waitFor { audience.get().supportFragmentManager.fragments.filterIsInstance<LiveRankDialog>().firstOrNull()?.takeIf { it.isDialogShowing() } }
        val sheetView = sheet.dialog!!.window!!.decorView
        for (t in listOf("人气榜", "小时榜")) waitFor { LoginSteps.find(sheetView, TextView::class.java) { it.isShown && it.text == t } }
        // The host's room ranks first, its row in one line: rank, head, nick and score (the viewer); the own row names the viewer.
        val row = waitFor { LoginSteps.find(sheetView, RecyclerView::class.java) { it.getGlobalVisibleRect(Rect()) }?.getChildAt(0)?.takeIf { it.findViewById<TextView>(R.id.nameText).text.isNotEmpty() } }
        val parts = listOf(R.id.titleText, R.id.userHead, R.id.nameText, R.id.cityText).map { row.findViewById<View>(it) }
        assertEquals(listOf("01", "老陈", "1"), parts.filterIsInstance<TextView>().map { it.text.toString() })
        assertTrue(parts.zipWithNext().all { (a, b) -> a.right <= b.left } && parts.all { it.top < row.height / 2 && it.bottom > row.height / 2 })
        assertEquals("阿杰", sheetView.findViewById<TextView>(R.id.statusText).text.toString())
        sheet.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        sheet.dialog?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        waitFor { sheet.takeIf { !it.isAdded } }

        // A gift: 礼物 opens the gift sheet with the viewer's coins; 爱心 (52 coins) picked and 赠送 send it to the host, the
        // coins leave and the effect opens. The stand-in names no effect resource, so after the 10 s limit the gift is
        // skipped and the effect closes.
        StandInServer.creditCoins(me, 100)
        tap(live.findViewById(R.id.iv_bot_menu_1))
        val wall = waitFor { LoginSteps.find(decor, IMGiftWallView::class.java) { it.isShown } }
        val balance = wall.findViewById<TextView>(R.id.countText)
        waitFor { balance.takeIf { it.text.toString() == "100" } }
        tap(waitFor { LoginSteps.viewWithText(wall, "爱心")?.takeIf { it.isShown } })
        val send = wall.findViewById<TextView>(R.id.labelText)
        assertEquals("赠送", send.text.toString())
        tap(send)
        waitFor { balance.takeIf { it.text.toString() == "48" } }
        assertEquals(48L, StandInServer.coins(me))
        val effect = waitFor { audience.get().supportFragmentManager.fragments.filterIsInstance<SpineViewDialog>().firstOrNull()?.takeIf { it.isDialogShowing() } }
        waitFor { effect.takeIf { !it.isAdded } }

        // Leave: the close button at the top right (a followed host asks nothing more).
        tap(live.findViewById(R.id.iv_close))
        fun retain() = audience.get().supportFragmentManager.fragments.filterIsInstance<LiveRetainDialog>().firstOrNull()?.dialog
        retain()?.let { tap(it.findViewById(R.id.tv_cancel)) }
        assertTrue(audience.get().isFinishing)
        audience.pause().stop().destroy()
        waitFor { ImServer.received().firstOrNull { it.contains("c.lr") } }
        assertFalse(ActLiveBase.checkLiveActive())
    }
}
