package com.teltario.fjsh.view

import android.view.View
import android.view.ViewGroup
import com.teltario.fjsh.R
import com.teltario.fjsh.user.charge.UserChargeDialog
import org.junit.Assert.assertEquals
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
import standin.server.StandInServer

/**
 * Gifts in the chat: the man opens the gift wall and sends its first gift (a rose, 10 coins). With no coins the
 * server refuses it (10001), the charge prompt opens (its 去充值 opens the top-up dialog) and she gets nothing; with coins credited the same send reaches
 * her conversation and costs 10.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class IMGiftWallViewTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun giftIsSentOnlyWithCoins() {
        val me = 10002
        val her = 10001
        val chat = LoginSteps.chat("13800000002", her)
        tap(chat.binding.messageListGift)
        val wall = waitFor { find(chat.window.decorView)?.takeIf { it.visibility == View.VISIBLE } }
        LoginSteps.idle(1000)

        tap(wall.findViewById(R.id.labelText))
        val prompt = waitFor { chat.supportFragmentManager.fragments.filterIsInstance<MessageChargeDialog>().firstOrNull()?.view }
        assertEquals(0, gifts(her, me))
        assertEquals(0L, StandInServer.coins(me))
        // 去充值 opens the top-up dialog; the system back closes it.
        LoginSteps.idle(1000)
        tap(prompt.findViewById(R.id.tv_charge))
        val topUp = waitFor { chat.supportFragmentManager.fragments.filterIsInstance<UserChargeDialog>().firstOrNull()?.takeIf { it.view != null } }
        waitFor { chat.supportFragmentManager.fragments.none { it is MessageChargeDialog }.takeIf { it } }
        topUp.dialog!!.onBackPressed()
        waitFor { chat.supportFragmentManager.fragments.none { it is UserChargeDialog }.takeIf { it } }

        StandInServer.creditCoins(me, 100)
        LoginSteps.idle(1000)
        tap(wall.findViewById(R.id.labelText))
        waitFor { gifts(her, me).takeIf { it == 1 } }
        assertEquals(90L, StandInServer.coins(me))
    }

    private fun gifts(uid: Int, peer: Int) = LoginSteps.call("api/v2/message/fetch?uid=$uid&peer_id=$peer")["msgs"].asJsonArray
        .count { it.asJsonObject["type"].asInt == 15 }

    private fun find(v: View): IMGiftWallView? = v as? IMGiftWallView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
}
