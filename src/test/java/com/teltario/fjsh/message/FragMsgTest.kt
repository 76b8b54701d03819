package com.teltario.fjsh.message

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.message.adapter.ChatListViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.AppHost
import standin.LoginSteps
import standin.ShadowMMKV
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor

/**
 * Message list: a man wrote to a woman and she answers while he is away, and another woman writes to him first; when he
 * opens Home's message tab both conversations are listed, with her answer and one unread and the other's two; deleting it from the row's menu takes it off the list and
 * off the server's list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class FragMsgTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun conversationWithUnreadIsListedAndDeleted() {
        val her = 10001
        LoginSteps.call("api/v2/message/send?uid=10002", """{"peer_id":$her,"type":1,"content":{"text_content":{"content":"你好"}}}""")
        LoginSteps.call("api/v2/message/send?uid=$her", """{"peer_id":10002,"type":1,"content":{"text_content":{"content":"在吗？"}}}""")
        LoginSteps.say(10003, 10002, "你好呀")
        LoginSteps.say(10003, 10002, "在忙吗")
        val home = LoginSteps.home("13800000002", "fjsh://app?pname=hometab&tabtype=msg").get()
        val row = waitFor { rows(home).firstOrNull { it.targetUid == her && it.binding.roundTip.visibility == View.VISIBLE } }
        assertEquals("1", row.binding.roundTip.text.toString())
        assertTrue(row.binding.fansText.text.toString(), row.binding.fansText.text.contains("在吗"))
        // a conversation only she started (小鹿, 10003) is listed too, with her two unread
        val hers = waitFor { rows(home).firstOrNull { it.targetUid == 10003 && it.binding.roundTip.visibility == View.VISIBLE } }
        assertEquals("2", hers.binding.roundTip.text.toString())

        row.binding.root.performLongClick()
        val menu = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val delete = RuntimeEnvironment.getApplication().getString(R.string.l_mycn_j6w)
        tap(find(menu.window!!.decorView) { it is TextView && it.text.toString() == delete }!!)
        waitFor { rows(home).none { it.targetUid == her }.takeIf { it } }
        assertTrue(LoginSteps.call("api/v2/message/init/list?uid=10002")["chats"].asJsonArray.none { it.asJsonObject["peer_id"].asInt == her })
    }

    private fun find(v: View, test: (View) -> Boolean): View? = if (test(v)) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }

    private fun rows(home: HomeActivity): List<ChatListViewHolder> {
        val list = home.supportFragmentManager.findFragmentByTag(HomeActivity.TAB_MESSAGE)?.childFragmentManager?.fragments
            ?.filterIsInstance<FragMsg>()?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv) ?: return emptyList()
        // The host has no screen: the list is laid out at a phone's size to make its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? ChatListViewHolder }
    }
}
