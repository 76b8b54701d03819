package com.teltario.fjsh.user.charge

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.CheckSessionApi
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.login.PhoneCodeParams
import com.quavatro.tenon.login.PhoneLoginParams
import com.teltario.fjsh.LauncherActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.view.PrivacyDialog
import kotlinx.coroutines.runBlocking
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

/**
 * Coin charging: after the start and a phone login, the charge page lists the stand-in's products and the balance;
 * choosing a product and paying can't complete (no WeChat app here), so the balance stays as it was.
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
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val dialog = waitFor { launcher.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull()?.dialog }
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

        val phone = "13800000002"
        val api = RetrofitManager.getService(CheckSessionApi::class.java)
        val uid = runBlocking {
            api.sendPhoneCode(PhoneCodeParams(phone, "cn", "", "login"))
            val result = api.phoneLogin(-1, PhoneLoginParams(null, phone, StandInServer.lastSmsCode(phone), "", "test", 0, null, "", ""))
            assertTrue(LoginManager.login(result, LoginTypeModel("phone", phone), 0))
            result.uid
        }
        StandInServer.creditCoins(uid, 50)
        val coins = StandInServer.coins(uid)

        val charge = Robolectric.buildActivity(ActUserCharge::class.java).setup().get()
        val list = waitFor { charge.findViewById<RecyclerView>(R.id.rv)?.takeIf { it.adapter?.itemCount == 5 } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_diamond).text.toString() }
        assertEquals(listOf("60", "300", "980", "1980", "5180"), shown)
        val balance = charge.findViewById<TextView>(R.id.tv_gold)
        waitFor { balance.text.toString().takeIf { it == coins.toString() } }

        list.getChildAt(2).performClick()
        charge.findViewById<View>(R.id.check_charge).performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(coins, StandInServer.coins(uid))
        assertEquals(coins.toString(), balance.text.toString())
    }

    private fun <T> waitFor(get: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
