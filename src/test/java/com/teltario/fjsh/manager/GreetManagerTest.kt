package com.teltario.fjsh.manager

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.home.FragHomeMaleRec
import com.teltario.fjsh.home.HomeRecAdapter
import com.teltario.fjsh.home.HomeRecUsersView
import com.teltario.fjsh.view.MessageChargeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.ShadowMMKV

/**
 * The greet limits, from the greet buttons of Home's feed (阿杰, 10002, no coins, three free messages, one already
 * spent on 糖糖 from another device): a greet to 晓雨 goes out; a second greet started right after it is dropped; 小鹿 gets
 * the last free one; 糖糖, already written to, answers 1025 and her chat opens; 安琪 finds no free message and no
 * coins (1024) and the charge dialog opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class GreetManagerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    private fun greeted(peer: Int) = LoginSteps.asUser(10002, "api/v2/message/has_greet", "peer_uid=$peer").contains("\"has_greet\":1")

    @Test
    fun greetLimits() {
        LoginSteps.asUser(10002, "api/v2/message/send", "peer_id=10005&type=1&content=hi")
        val home = LoginSteps.home("13800000002").get()
        // Home's popups for a man are closed first: the free-chat reward, the daily sign-in, the batch greet.
        LoginSteps.closeHomePopups(home)
        val frag = LoginSteps.waitFor { home.supportFragmentManager.fragments.filterIsInstance<FragHomeMaleRec>().firstOrNull() }
        val page = LoginSteps.waitFor { frag.pagerAdapter?.getPageAt(0) as? HomeRecUsersView }
        LoginSteps.pullToRefresh(LoginSteps.waitFor { page.findViewById<SmartRefreshLayout>(R.id.srl) })
        val rv = LoginSteps.waitFor { page.findViewById<RecyclerView>(R.id.rv)?.takeIf { (it.adapter?.itemCount ?: 0) >= 4 } }
        fun greet(nick: String) {
            val index = (rv.adapter as HomeRecAdapter).userList.indexOfFirst { it.nick == nick }
            // her row scrolled to the top, clear of the match entry floating at the bottom
            (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            val row = LoginSteps.waitFor { rv.findViewHolderForAdapterPosition(index)?.itemView }
            assertEquals(nick, row.findViewById<TextView>(R.id.nameTv).text.toString())
            tap(row.findViewById(R.id.homeTeaseOrChatView))
        }

        greet("晓雨")
        // a second start within 500 ms of it (a tap before its loading covers the feed) is dropped; a tap waits for
        // the loading to go, which may take longer than that, so the second start is made at once
        GreetManager.startGreet(home, 10003, from = "9")
        LoginSteps.idle(100)
        LoginSteps.waitFor { greeted(10001).takeIf { it } }
        assertTrue(!greeted(10003))

        Thread.sleep(600)
        LoginSteps.idle(600)
        greet("小鹿")
        LoginSteps.waitFor { greeted(10003).takeIf { it } }

        Thread.sleep(600)
        LoginSteps.idle(600)
        greet("糖糖")
        val chat = LoginSteps.next(IMMessageListActivity::class.java)
        assertEquals(10005, chat.getIntExtra("id", 0))

        Thread.sleep(600)
        LoginSteps.idle(600)
        greet("安琪")
        LoginSteps.waitFor { home.supportFragmentManager.fragments.filterIsInstance<MessageChargeDialog>().firstOrNull() }
        assertTrue(!greeted(10007))
    }
}
