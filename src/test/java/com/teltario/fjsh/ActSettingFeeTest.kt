package com.teltario.fjsh

import android.os.Looper
import android.view.View
import com.cynorex.network.RetrofitManager
import com.teltario.fjsh.http.UserSettingsApi
import kotlinx.coroutines.runBlocking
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
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import com.quavatro.ingkee.base.ui.wheel.WheelView
import java.time.Duration

/** Price settings: the voice price picked on the fee screen is saved at the stand-in and shown on the row. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActSettingFeeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun pickedVoicePriceReachesServer() {
        LoginSteps.start("13800000003")
        val act = Robolectric.buildActivity(ActSettingFee::class.java).setup().get()
        val row = act.findViewById<android.widget.TextView>(R.id.tv_voice_price)
        waitFor { act.voicePricePicker }
        assertEquals("0金币/分钟", row.text.toString())
        val picker = act.voicePricePicker!!
        LoginSteps.idle(1000) // each picker's setup shows it on its own a moment later
        // the message price's picker, shown over the screen unasked, is left with a system back
        act.msgPricePicker?.takeIf { it.isDialogShowing() }?.dialog?.onBackPressed()
        LoginSteps.idle(500)
        if (!picker.isDialogShowing()) tap(act.findViewById<View>(R.id.ll_voice))
        val dialog = waitFor { picker.dialog?.takeIf { it.isShowing } }
        dialog.findViewById<WheelView>(R.id.wheelPicker).setCurrentItem(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(dialog.findViewById<View>(R.id.tv_confirm))
        waitFor { row.text.toString().takeIf { it == "20金币/分钟" } }
        val saved = runBlocking { RetrofitManager.getService(UserSettingsApi::class.java).getFinanceSetting("voice") }
        assertEquals(20, saved.data!!.setLevel!!.price)
    }
}
