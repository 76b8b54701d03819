package com.teltario.fjsh

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.ShadowMMKV
import standin.LoginSteps.waitFor

/**
 * Quick replies: from the reply list the user adds a text reply; the stand-in keeps it and the list shows it. In 管理
 * she picks it and 设置 makes it her greeting at the stand-in; 删除, confirmed, takes it away there and from the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActQuicklyReplyTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun addedTextReplyIsKeptAndListed() {
        LoginSteps.start("13800000001")
        val list = Robolectric.buildActivity(ActQuicklyReply::class.java).setup()
        LoginSteps.idle(1000)
        tap(list.get().findViewById(R.id.btnAddText))
        val addIntent = LoginSteps.next(ActAddQuickReply::class.java)
        val add = Robolectric.buildActivity(ActAddQuickReply::class.java, addIntent).setup().get()
        // Leading and trailing spaces are typed on purpose: the stored title is expected trimmed.
        add.findViewById<android.widget.TextView>(R.id.replyContentEdit).setText("  下班啦，晚点聊  ")
        LoginSteps.idle(1000)
        tap(add.findViewById(R.id.tvSubmit))
        // The add screen closes once it has saved.
        waitFor { add.isFinishing.takeIf { it } }
        val replies = LoginSteps.call("api/accompany_reply/list_v2?uid=10001")["data"].asJsonObject["reply_list"].asJsonArray
        // single() also fails unless exactly one reply exists.
        assertEquals("下班啦，晚点聊", replies.single().asJsonObject["content"].asJsonObject["title"].asString)

        // The list is handed the add screen's result code through receiveResult, so its result
        // handling runs and it shows the new reply.
        shadowOf(list.get()).receiveResult(addIntent, shadowOf(add).resultCode, null)
        waitFor { ProfileJobs.findText(list.get().window.decorView, "下班啦，晚点聊", exact = true) }

        val screen = list.get()
        tap(screen.findViewById(R.id.btnManage))
        tap(ProfileJobs.findText(screen.window.decorView, "下班啦，晚点聊", exact = true)!!)
        tap(screen.findViewById(R.id.btnSettings))
        // greet 1 in the reply's content marks it as the greeting.
        waitFor { reply()?.takeIf { it["content"].asJsonObject["greet"].asInt == 1 } }
        // Once set, the list labels the reply 打招呼.
        waitFor { ProfileJobs.findText(screen.window.decorView, "打招呼", exact = true) }
        tap(screen.findViewById(R.id.btnDelete))
        val dialog = waitFor { screen.supportFragmentManager.fragments.filterIsInstance<DeleteReplyMsgDialog>().firstOrNull()?.view }
        tap(dialog.findViewById(R.id.btn_confirm))
        // A null reply() means the server's list is now empty.
        waitFor { (reply() == null).takeIf { it } }
        waitFor { screen.findViewById<android.view.View>(R.id.emptyView).takeIf { it.isShown } }
    }

    /**
     * Returns the first reply object for account 10001, or null when its list is empty.
     */
    private fun reply() = LoginSteps.call("api/accompany_reply/list_v2?uid=10001")["data"].asJsonObject["reply_list"].asJsonArray
        .firstOrNull()?.asJsonObject
}
