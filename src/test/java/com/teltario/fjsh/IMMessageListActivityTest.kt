package com.teltario.fjsh

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.teltario.fjsh.strategy.MessageStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.im.ImServer
import standin.server.StandInServer

/**
 * One-to-one chat: a signed-in man opens the chat with a woman, types a text and presses send; the stand-in holds
 * it in the woman's conversation with him, and his chat, which had no stored conversation with her yet, lists it; his
 * message store then holds the server's copy in place of the local one. A second text joins the first, on screen and
 * in the store. Her answer, sent while his chat is open, comes by the IM push and shows there and in his store. With
 * only her answer left in his store, the chat loads the older page and keeps it beside the answer. A chat holding
 * confessions both ways shows them, and shows them again when it is opened a second time: each a card beside its
 * sender's avatar, dark words on a light card; scrolled back, the rows pass under the title bar, which keeps its
 * background on top. A message from another user then floats at the top on a white card, his name and words on it.
 * The system back leaves the chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class IMMessageListActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun typedTextReachesThePeer() {
        val me = 10002
        val peer = 10001
        val chat = LoginSteps.chat("13800000002", peer)
        chat.binding.messageListText.setText("你好，周末一起爬山吗")
        tap(chat.binding.messageListSubmit)

        val sent = waitFor {
            LoginSteps.call("api/v2/message/fetch?uid=$peer&peer_id=$me")["msgs"].asJsonArray.firstOrNull()?.asJsonObject
        }
        assertEquals(me, sent["owner_id"].asInt)
        assertTrue(sent["content"].toString(), sent["content"].toString().contains("你好，周末一起爬山吗"))
        waitFor { LoginSteps.texts(chat.binding.messageListContent).firstOrNull { it.contains("你好，周末一起爬山吗") } }
        waitFor { ImCenter.getConversation(peer)?.messages?.singleOrNull()?.takeIf { it.messageId == sent["msgid"].asLong } }

        LoginSteps.idle(1000)
        chat.binding.messageListText.setText("我带水")
        tap(chat.binding.messageListSubmit)
        waitFor { LoginSteps.texts(chat.binding.messageListContent).takeIf { t -> t.any { "我带水" in it } && t.any { "爬山" in it } } }
        waitFor { ImCenter.getConversation(peer)?.messages?.map { it.messageId }?.takeIf { it.size == 2 && it.all { id -> id > 0 } } }

        assertTrue(ImServer.awaitOnline(me.toLong(), 15_000))
        LoginSteps.say(peer, me, "好呀，几点")
        waitFor { LoginSteps.texts(chat.binding.messageListContent).firstOrNull { "好呀，几点" in it } }
        val held = waitFor { ImCenter.getConversation(peer)?.messages?.map { it.messageId }?.takeIf { it.size == 3 } }

        // With only her answer held (as the conversation list leaves a chat), the chat loads the older page beside it.
        ImCenter.updateConversation(peer, 0, false) { c -> c.messages.removeAll(c.messages.filter { it.messageId != held.max() }); true }
        waitFor { LoginSteps.texts(chat.binding.messageListContent).takeIf { t -> t.none { "爬山" in it } } }
        MessageStrategy.getStrategy(peer)!!.onLoadMore() // as the list's top row coming into view does
        waitFor { LoginSteps.texts(chat.binding.messageListContent).takeIf { t -> listOf("爬山", "我带水", "好呀，几点").all { w -> t.any { w in it } } } }
        assertEquals(held.sorted(), ImCenter.getConversation(peer)?.messages?.map { it.messageId }?.sorted())

        // Confessions both ways: the chat shows them, and again when it is opened a second time.
        StandInServer.creditCoins(me, 1314)
        StandInServer.creditCoins(peer, 10)
        LoginSteps.call("api/send/confession?uid=$me", """{"peer_id":$peer,"gift_id":1,"type":1,"content":"想和你去看海"}""")
        LoginSteps.call("api/send/confession?uid=$peer", """{"peer_id":$me,"gift_id":1,"type":1,"content":"我也想"}""")
        chat.finish()
        IMMessageListActivity.IMMessageLaunchParams(RuntimeEnvironment.getApplication(), peer).launch()
        val reopened = LoginSteps.chat().get()
        waitFor { LoginSteps.texts(reopened.binding.messageListContent).takeIf { it.containsAll(listOf("想和你去看海", "我也想")) } }
        reopened.finish()
        IMMessageListActivity.IMMessageLaunchParams(RuntimeEnvironment.getApplication(), peer).launch()
        val again = LoginSteps.chat().get()
        waitFor { LoginSteps.texts(again.binding.messageListContent).takeIf { it.containsAll(listOf("想和你去看海", "我也想")) } }

        // Each confession is a card beside its sender's avatar, its dark words on a light card.
        val list = again.binding.messageListContent
        list.requestLayout() // texts() laid the list out at its own size; the window lays it out again
        for ((words, fromEnd) in listOf("想和你去看海" to 2, "我也想" to 1)) {
            list.scrollToPosition(list.adapter!!.itemCount - fromEnd) // the user scrolls down to it
            LoginSteps.idle(500)
            val text = LoginSteps.viewWithText(list, words) as TextView
            val row = generateSequence(text as View) { it.parent as? View }.first { it.parent === list }
            val card = row.findViewById<ViewGroup>(R.id.content).getChildAt(0)
            val (c, a) = listOf(card, row.findViewById(R.id.avatar)).map { v -> IntArray(2).also { v.getLocationInWindow(it) }[0].let { it..it + v.width } }
            assertTrue("$words: card $c, avatar $a", text.isShown && (c.first >= a.last || c.last <= a.first))
            assertTrue(ColorUtils.calculateContrast(text.currentTextColor, (card.background as GradientDrawable).color!!.defaultColor) > 4.5)
        }
        // Scrolled back, the rows pass under the title bar, which stays on top with its own background.
        list.scrollBy(0, -list.height)
        LoginSteps.idle(500)
        val bar = again.findViewById<View>(R.id.messageListTitleLayout)
        val root = again.binding.messageListRoot
        assertTrue(bar.bottom <= list.top && root.indexOfChild(bar) > root.indexOfChild(list) && (bar.background as ColorDrawable).alpha == 255)

        // A message from another user floats at the top of the chat on a white card: his name and words read on it.
        ShadowSettings.setCanDrawOverlays(true)
        LoginSteps.say(10004, me, "在吗，出来喝茶")
        val float = waitFor { LoginSteps.find(again.window.decorView, IMMessageFloatView::class.java)?.takeIf { it.isShown } }
        LoginSteps.idle(500)
        val floatCard = float.getChildAt(0).background as GradientDrawable
        for (id in listOf(R.id.tvTitle, R.id.tvBody)) float.findViewById<TextView>(id).let {
            assertTrue(it.text.toString(), it.isShown && it.left >= float.getChildAt(0).left && it.right <= float.getChildAt(0).right)
            assertTrue(ColorUtils.calculateContrast(it.currentTextColor, floatCard.color!!.defaultColor) > 4.5)
        }
        assertEquals("老陈", float.findViewById<TextView>(R.id.tvTitle).text.toString())

        // The system back leaves the chat.
        again.onBackPressed()
        assertTrue(again.isFinishing)
    }
}
