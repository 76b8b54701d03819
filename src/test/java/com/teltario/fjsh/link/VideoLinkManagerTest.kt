package com.teltario.fjsh.link

import android.Manifest
import android.net.Uri
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.dialog.ActMaleLimitDialog
import com.teltario.fjsh.user.charge.UserChargeDialog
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
import standin.LoginSteps
import standin.ShadowMMKV
import standin.im.ImServer
import standin.server.StandInServer

/**
 * The video call's rules, 阿杰 (10002) calling 晓雨 (10001) through the app's videocall link, her price 40 coins a
 * minute: with no coins the call answers 5 and the charge dialog opens; once she takes calls from verified users
 * only it answers 5003 and the verify screen opens; with one minute's coins the call runs and, when the minute is
 * used up, the heart beat is refused and the call screen closes, his coins gone to her.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class VideoLinkManagerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    private val link = Uri.parse("fjsh://app?pname=videocall&uid=10001")

    @Test
    fun callResultCodesAndBillingStop() {
        LoginSteps.asUser(10001, "api/v3/common/set/finance/setting", "scene=video&level=1")
        val home = LoginSteps.home("13800000002").get()
        assertTrue(ImServer.awaitOnline(10002, 15_000))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        // 5: no coins for her first minute: the charge dialog opens on Home.
        RouterComponent.router(home, link)
        LoginSteps.waitFor { home.supportFragmentManager.fragments.filterIsInstance<UserChargeDialog>().firstOrNull() }

        // 5003: she takes calls from verified users only: the verify screen opens.
        LoginSteps.asUser(10001, "api/user/switch/set", "switch_key=verified_call_only&status=1")
        LoginSteps.idle(1000)
        RouterComponent.router(home, link)
        LoginSteps.next(ActMaleLimitDialog::class.java)
        LoginSteps.asUser(10001, "api/user/switch/set", "switch_key=verified_call_only&status=0")

        // One minute's coins: she answers, the call runs its minute, then the beat is refused and the screen closes.
        StandInServer.creditCoins(10002, 40)
        LoginSteps.idle(1000)
        RouterComponent.router(home, link)
        val screen = Robolectric.buildActivity(VideoLinkOne2OneActivity::class.java,
            LoginSteps.next(VideoLinkOne2OneActivity::class.java)).setup().get()
        LoginSteps.asUser(10001, "api/calling/resp_call", "resp_code=0")
        val live = LoginSteps.waitFor { screen.model.live.takeIf { it != "0" } }
        // The stand-in bills by its own (real) clock: her client beats through the minute, then the next beat is refused.
        repeat(60) { LoginSteps.asUser(10001, "api/room/link/keepalive_http", "liveid=$live"); LoginSteps.idle(1000) }
        LoginSteps.waitFor {
            LoginSteps.asUser(10001, "api/room/link/keepalive_http", "liveid=$live")
            screen.takeIf { it.isFinishing }
        }
        assertEquals(0L, StandInServer.coins(10002))
        assertEquals(40L, StandInServer.coins(10001))
    }
}
