package com.teltario.fjsh

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.user.charge.UserChargeDialog
import com.teltario.fjsh.view.GiftGuideViewIM
import com.teltario.fjsh.view.MsgMoreActionDialog
import com.quavatro.ingkee.common.storage.KvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.ShadowMMKV
import standin.LoginSteps.waitFor
import standin.server.StandInServer
import standin.LoginSteps.say

/**
 * The chat's rules. Paid chat: a man writing to a woman who has not written to him spends his free messages
 * first, then coins (10 a message); with neither, the server refuses and the charge dialog opens (a product paid
 * for there stays an unpaid order, no coins come). Once she has
 * written to him, his messages are free. An invite to real-name verification (邀请TA真人认证 in the chat's menu) that gets
 * no answer (an HTTP error) leaves the chat usable, its loading gone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class IMMessageListActivityRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    /** Each case starts the app anew: the click guard's last click, kept by the JVM, is unset as in a new process. */
    @Before
    fun newProcess() {
        LoginSteps.newProcess()
    }

    private val me = 10002
    private val her = 10001

    @Test
    fun paidChatGates() {
        // He wrote to her before (one of his three free messages); the message tab brings the conversation in.
        say(me, her, "你好")
        val chat = LoginSteps.chat("13800000002", her)

        for (text in listOf("一", "二")) send(chat, text)
        waitFor { sent().takeIf { it.size == 3 } }
        assertEquals(0L, StandInServer.coins(me))
        assertNull(chat.supportFragmentManager.fragments.firstOrNull { it is UserChargeDialog })

        send(chat, "三")
        val charge = waitFor { chat.supportFragmentManager.fragments.filterIsInstance<UserChargeDialog>().firstOrNull()?.takeIf { it.view != null } }
        assertEquals(3, sent().size)
        // The dialog offers the products: paying for one makes an order that stays unpaid; the system back closes it.
        val list = waitFor { charge.view!!.findViewById<RecyclerView>(R.id.rv_charge_list)?.takeIf { it.childCount == 5 } }
        tap(list.getChildAt(0))
        tap(charge.view!!.findViewById(R.id.check_charge))
        assertEquals(listOf(0), waitFor { StandInServer.orderStatuses(me).takeIf { it.isNotEmpty() } })
        charge.dialog!!.onBackPressed()
        waitFor { chat.supportFragmentManager.fragments.none { it is UserChargeDialog }.takeIf { it } }
        assertEquals(0L, StandInServer.coins(me))

        StandInServer.creditCoins(me, 100)
        send(chat, "四")
        waitFor { sent().takeIf { it.size == 4 } }
        assertEquals(90L, StandInServer.coins(me))

        say(her, me, "五")
        send(chat, "六")
        waitFor { sent().takeIf { it.size == 5 } }
        assertEquals(90L, StandInServer.coins(me))
    }

    @Test
    fun failedVerifyInviteLeavesTheChatUsable() {
        val chat = LoginSteps.chat("13800000002", her)
        try {
            StandInServer.failPath("api/common/invite_peer_realauth", 503)
            tap(chat.findViewById(R.id.message_more_view))
            tap(waitFor {
                chat.supportFragmentManager.fragments.filterIsInstance<MsgMoreActionDialog>().lastOrNull()
                    ?.view?.findViewById<TextView>(R.id.turn_to_fake_friend_text)?.takeIf { it.isShown }
            })
            // the menu again: a loading left over the chat would lie over its button
            tap(chat.findViewById(R.id.message_more_view))
        } finally {
            StandInServer.failPath("api/common/invite_peer_realauth", 0)
        }
    }

    /** The gift guide shown in a chat with a second peer keeps the record of the one shown to the first. */
    @Test
    fun giftGuideRecordOfOnePeerStaysWhenAnotherIsShown() {
        val viewer = 10004
        assertEquals(0, GiftGuideViewIM.setAndGetShowTime(viewer, her, 1))
        assertEquals(0, GiftGuideViewIM.setAndGetShowTime(viewer, 10005, 1))
        assertTrue(KvUtils.getStoredRecord(viewer)!!.split(",").any { it.startsWith("$her-1-") })
    }

    private fun send(chat: IMMessageListActivity, text: String) {
        LoginSteps.idle(1000)
        chat.binding.messageListText.setText(text)
        tap(chat.binding.messageListSubmit)
        LoginSteps.idle(500)
    }

    private fun sent() = LoginSteps.call("api/v2/message/fetch?uid=$her&peer_id=$me")["msgs"].asJsonArray
        .map { it.asJsonObject }.filter { it["owner_id"].asInt == me }
}
