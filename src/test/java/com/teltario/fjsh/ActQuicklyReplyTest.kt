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
import standin.ShadowMMKV
import standin.LoginSteps.waitFor

/**
 * Quick replies: from the reply list the user adds a text reply; the stand-in keeps it and the list shows it.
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
        list.get().findViewById<android.view.View>(R.id.btnAddText).performClick()
        val addIntent = LoginSteps.next(ActAddQuickReply::class.java)
        val add = Robolectric.buildActivity(ActAddQuickReply::class.java, addIntent).setup().get()
        add.findViewById<android.widget.TextView>(R.id.replyContentEdit).setText("  下班啦，晚点聊  ")
        LoginSteps.idle(1000)
        add.findViewById<android.view.View>(R.id.tvSubmit).performClick()
        waitFor { add.isFinishing.takeIf { it } }
        val replies = LoginSteps.call("api/accompany_reply/list_v2?uid=10001")["data"].asJsonObject["reply_list"].asJsonArray
        assertEquals("下班啦，晚点聊", replies.single().asJsonObject["content"].asJsonObject["title"].asString)

        shadowOf(list.get()).receiveResult(addIntent, shadowOf(add).resultCode, null)
        waitFor { LoginSteps.texts(list.get().window.decorView).takeIf { "下班啦，晚点聊" in it } }
    }
}
