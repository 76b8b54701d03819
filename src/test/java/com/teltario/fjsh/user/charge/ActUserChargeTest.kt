package com.teltario.fjsh.user.charge

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.StandInServer

/**
 * Coin charging: after the start and a phone login, the charge page lists the stand-in's products and the balance;
 * choosing a product and paying creates an order that can't be paid (no wallet app here), so it stays unpaid and the
 * balance stays as it was.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActUserChargeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun chargePageListsProductsAndPayingLeavesBalance() {
        val uid = LoginSteps.start("13800000002")
        StandInServer.creditCoins(uid, 50)
        val coins = StandInServer.coins(uid)

        val charge = Robolectric.buildActivity(ActUserCharge::class.java).setup().get()
        val list = waitFor { charge.findViewById<RecyclerView>(R.id.rv)?.takeIf { it.adapter?.itemCount == 5 } }
        waitFor { list.takeIf { it.childCount == 5 } }
        val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_diamond).text.toString() }
        assertEquals(listOf("60", "300", "980", "1980", "5180"), shown)
        val balance = charge.findViewById<TextView>(R.id.tv_gold)
        waitFor { balance.text.toString().takeIf { it == coins.toString() } }

        tap(list.getChildAt(2))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(charge.findViewById(R.id.check_charge))
        // The order is created at the stand-in and stays unpaid (no wallet app can pay it).
        assertEquals(listOf(0), waitFor { StandInServer.orderStatuses(uid).takeIf { it.isNotEmpty() } })
        LoginSteps.idle(2000)
        assertEquals(listOf(0), StandInServer.orderStatuses(uid))
        assertEquals(coins, StandInServer.coins(uid))
        assertEquals(coins.toString(), balance.text.toString())
    }
}
