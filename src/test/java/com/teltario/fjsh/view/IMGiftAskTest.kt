package com.teltario.fjsh.view

import android.view.View
import com.teltario.fjsh.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.ShadowMMKV

/** 索要 on the gift wall: 晓雨 opens the wall in her chat with 阿杰 and its 索要 asks him for the picked gift at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class IMGiftAskTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun askingForAGiftReachesThePeer() {
        val chat = LoginSteps.chat("13800000001", 10002)
        tap(chat.binding.messageListGift)
        val wall = waitFor { LoginSteps.find(chat.window.decorView, IMGiftWallView::class.java) { it.visibility == View.VISIBLE } }
        LoginSteps.idle(1000)
        tap(wall.findViewById(R.id.titleText))
        waitFor { LoginSteps.call("api/v2/message/fetch?uid=10002&peer_id=10001")["msgs"].asJsonArray.firstOrNull { it.asJsonObject["type"].asInt == 35 } }
    }
}
