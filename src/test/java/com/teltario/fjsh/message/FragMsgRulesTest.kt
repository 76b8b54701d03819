/*
 * Seeds a conversation through the server, opens Home straight on the message tab, and compares
 * the row's badge with the unread_count the server keeps for the same pair. The helpers chain: row
 * finds the list inside the message tab's FragMsg and picks the bound view holder whose targetUid
 * is her, badge reads that row's roundTip only while it is visible, and serverUnread reads her
 * entry from the init list. Order matters: the chat is opened and read before the last message, so
 * only that message is left to count.
 */
package com.teltario.fjsh.message

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.message.adapter.ChatListViewHolder
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.ShadowMMKV
import standin.LoginSteps.waitFor
import standin.LoginSteps.say
import standin.LoginSteps.tap

/**
 * The unread count of a conversation: her two new messages count 2; opening the chat reads them (the server's
 * count goes to 0), so one more message after that counts 1 when he is back on the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class FragMsgRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    private val me = 10002
    private val her = 10001

    @Test
    fun unreadCountsUpAndOpeningReads() {
        // Only her messages to him are expected in his badge, so his own opening line still leaves
        // the count at 2.
        say(me, her, "你好")
        say(her, me, "在吗")
        say(her, me, "人呢")
        val homeScreen = LoginSteps.home("13800000002", "fjsh://app?pname=hometab&tabtype=msg")
        val home = homeScreen.get()
        assertEquals("2", waitFor { badge(home) })
        LoginSteps.closeHomePopups(home)

        // Home is paused and stopped by hand while the chat runs, then restarted below, so it goes
        // through its return path with the new message already on the server.
        tap(row(home)!!.binding.root)
        homeScreen.pause().stop()
        val chat = LoginSteps.chat()
        // Opening the chat reads her messages asynchronously, so the server's count is polled
        // until it reaches 0.
        waitFor { serverUnread().takeIf { it == 0 } }
        chat.pause().stop().destroy()

        say(her, me, "晚安")
        homeScreen.restart().start().resume()
        // The two read messages no longer count, so the one sent afterwards leaves the badge at 1.
        waitFor { badge(home)?.takeIf { it == "1" } }
        assertEquals(1, serverUnread())
    }


    /**
     * first throws if the list has no conversation with her.
     */
    private fun serverUnread() = LoginSteps.call("api/v2/message/init/list?uid=$me")["chats"].asJsonArray
        .map { it.asJsonObject }.first { it["peer_id"].asInt == her }["unread_count"].asInt

    private fun fragMsg(home: HomeActivity) = home.supportFragmentManager.findFragmentByTag(HomeActivity.TAB_MESSAGE)
        ?.childFragmentManager?.fragments?.filterIsInstance<FragMsg>()?.firstOrNull()

    /**
     * Gives null while the tip is hidden, so waitFor keeps polling until a count shows.
     */
    private fun badge(home: HomeActivity) = row(home)?.binding?.roundTip?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    private fun row(home: HomeActivity): ChatListViewHolder? {
        val list = fragMsg(home)?.view?.findViewById<RecyclerView>(R.id.rv) ?: return null
        LoginSteps.texts(list)
        // Only attached children are scanned, so this is null until her row has been laid out and
        // bound.
        return (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? ChatListViewHolder }
            .firstOrNull { it.targetUid == her }
    }
}
