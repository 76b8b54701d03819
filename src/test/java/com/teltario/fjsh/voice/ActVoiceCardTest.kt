package com.teltario.fjsh.voice

import android.os.Looper
import android.widget.Button
import standin.LoginSteps
import standin.LoginSteps.waitFor
import com.teltario.fjsh.R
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
import java.time.Duration

/** Voice card: 晓雨 records the script on the voice card screen and publishes it; the stand-in lists her card. */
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
    fun recordedCardIsPublished() {
        LoginSteps.start("13800000001")
        ActVoiceCard.Builder(RuntimeEnvironment.getApplication()).launch()
        val screen = Robolectric.buildActivity(ActVoiceCard::class.java, LoginSteps.next(ActVoiceCard::class.java)).setup().get()
        val record = screen.findViewById<Button>(R.id.btnVoiceRecord)
        val publish = screen.findViewById<Button>(R.id.btnVoicePublish)
        record.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        record.performClick()
        waitFor { publish.takeIf { it.isEnabled } }.performClick()
        waitFor { screen.isFinishing.takeIf { it } }
        val cards = LoginSteps.call("api/voice_card/list?user_id=10001")["data"].asJsonObject["voice_cards"].asJsonArray
        assertTrue(cards[0].asJsonObject["voiceUrl"].asString.isNotEmpty())
    }
}
