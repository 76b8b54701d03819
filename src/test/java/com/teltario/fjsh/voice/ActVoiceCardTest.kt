package com.teltario.fjsh.voice

import android.os.Looper
import android.widget.Button
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import com.teltario.fjsh.ActQuicklyReply
import com.teltario.fjsh.R
import org.junit.Assert.assertEquals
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
import standin.ShadowMMKV
import standin.server.StandInServer
import java.time.Duration

/**
 * Voice card: 晓雨 records the script on the voice card screen and publishes it; the stand-in lists her card. Opened
 * from the quick replies' 添加语音, the same screen publishes the recording as a voice reply, which the stand-in lists
 * among her replies and the reply list shows on its return. A publish that gets no answer (an HTTP error) says so and
 * leaves the publish button on, so the same recording is published on the next tap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActVoiceCardTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun recordingIsPublishedAsCardOrVoiceReply() {
        LoginSteps.start("13800000001")
        ActVoiceCard.Builder(RuntimeEnvironment.getApplication()).launch()
        val screen = Robolectric.buildActivity(ActVoiceCard::class.java, LoginSteps.next(ActVoiceCard::class.java)).setup().get()
        recordAndPublish(screen)
        val cards = LoginSteps.call("api/voice_card/list?user_id=10001")["data"].asJsonObject["voice_cards"].asJsonArray
        assertTrue(cards[0].asJsonObject["voiceUrl"].asString.isNotEmpty())

        // From the quick replies' 添加语音: a voice reply, not a second card.
        val replies = Robolectric.buildActivity(ActQuicklyReply::class.java).setup().get()
        LoginSteps.idle(1000)
        tap(replies.findViewById<android.view.View>(R.id.btnAddVoice))
        val intent = LoginSteps.next(ActVoiceCard::class.java)
        val replyScreen = Robolectric.buildActivity(ActVoiceCard::class.java, intent).setup().get()
        recordAndPublish(replyScreen)
        val reply = LoginSteps.call("api/accompany_reply/list_v2?uid=10001")["data"].asJsonObject["reply_list"].asJsonArray.single().asJsonObject
        assertEquals(1, reply["type"].asInt)
        assertTrue(reply["content"].asJsonObject["url"].asString.isNotEmpty())
        assertEquals(1, LoginSteps.call("api/voice_card/list?user_id=10001")["data"].asJsonObject["voice_cards"].asJsonArray.size())

        shadowOf(replies).receiveResult(intent, shadowOf(replyScreen).resultCode, null)
        val title = reply["content"].asJsonObject["title"].asString
        waitFor { LoginSteps.texts(replies.window.decorView).takeIf { title in it } }
    }

    @Test
    fun failedPublishCanBeTriedAgain() {
        LoginSteps.start("13800000003")
        ActVoiceCard.Builder(RuntimeEnvironment.getApplication()).launch()
        val screen = Robolectric.buildActivity(ActVoiceCard::class.java, LoginSteps.next(ActVoiceCard::class.java)).setup().get()
        val record = screen.findViewById<Button>(R.id.btnVoiceRecord)
        val publish = screen.findViewById<Button>(R.id.btnVoicePublish)
        try {
            StandInServer.failPath("api/voice_card/add", 503)
            tap(record)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            tap(record)
            tap(waitFor { publish.takeIf { it.isEnabled } })
            LoginSteps.waitForToast("发布失败")
        } finally {
            StandInServer.failPath("api/voice_card/add", 0)
        }
        tap(waitFor { publish.takeIf { it.isEnabled } })
        waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(1, LoginSteps.call("api/voice_card/list?user_id=10003")["data"].asJsonObject["voice_cards"].asJsonArray.size())
    }

    /** Records the script for 5 s and publishes; the screen closes once it is published. */
    private fun recordAndPublish(screen: ActVoiceCard) {
        val record = screen.findViewById<Button>(R.id.btnVoiceRecord)
        tap(record)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        tap(record)
        tap(waitFor { screen.findViewById<Button>(R.id.btnVoicePublish).takeIf { it.isEnabled } })
        waitFor { screen.isFinishing.takeIf { it } }
    }
}
