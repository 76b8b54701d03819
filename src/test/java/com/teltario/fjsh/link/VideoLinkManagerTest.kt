package com.teltario.fjsh.link

import android.Manifest
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.callhistory.ActCallHistory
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
import standin.LoginSteps.tap
import standin.ShadowMMKV
import standin.im.ImServer
import standin.server.StandInServer

/**
 * The video call's rules, 阿杰 (10002) calling 晓雨 (10001) through the app's videocall link, her price 40 coins a
 * minute: with no coins the call answers 5 and the charge dialog opens; once she takes calls from verified users
 * only it answers 5003 and the verify screen opens; with one minute's coins the call runs and, when the minute is
 * used up, the heart beat is refused and the call screen closes, his coins gone to her. First, a voice call from his
 * call history to 小鹿 (10003, 20 coins a minute) answers the same codes alike: 5 opens the charge dialog, 5003 the
 * verify screen.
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
        // He called 小鹿 (10003) before, and she refused; then she asks 20 coins a minute for voice.
        LoginSteps.asUser(10002, "api/calling/call", "target_uid=10003&call_type=0")
        LoginSteps.asUser(10003, "api/calling/resp_call", "resp_code=1")
        LoginSteps.asUser(10003, "api/v3/common/set/finance/setting", "scene=voice&level=1")
        val start = LoginSteps.home("13800000002")
        val home = start.get()
        LoginSteps.closeHomePopups(home)
        assertTrue(ImServer.awaitOnline(10002, 15_000))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        // A voice call back from his call history answers the same codes alike: 5 the charge dialog, 5003 the verify screen.
        home.selectTab(HomeActivity.TAB_MESSAGE)
        tap(LoginSteps.waitFor { home.findViewById<View>(R.id.image_one)?.takeIf { it.isShown } })
        val history = Robolectric.buildActivity(ActCallHistory::class.java, LoginSteps.next(ActCallHistory::class.java)).setup()
        val row = LoginSteps.waitFor { history.get().findViewById<RecyclerView>(R.id.rv)?.findViewHolderForAdapterPosition(0)?.itemView }
        LoginSteps.idle(1000)
        tap(row.findViewById<View>(R.id.iv_call_type))
        val charge = LoginSteps.waitFor { history.get().supportFragmentManager.fragments.filterIsInstance<UserChargeDialog>().firstOrNull()?.dialog }
        // He leaves the charge dialog with the system back, and calls her again.
        charge.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        charge.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        LoginSteps.waitFor { history.get().supportFragmentManager.fragments.none { it is UserChargeDialog }.takeIf { it } }
        LoginSteps.asUser(10003, "api/user/switch/set", "switch_key=verified_call_only&status=1")
        LoginSteps.idle(1000)
        tap(row.findViewById<View>(R.id.iv_call_type))
        LoginSteps.next(ActMaleLimitDialog::class.java)
        history.pause().stop().destroy()
        start.pause().resume()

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
