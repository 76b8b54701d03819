package com.teltario.fjsh.live

import android.Manifest
import android.os.Looper
import android.view.View
import com.quavatro.ingkee.base.ui.dialog.InkeDialogTwoButton
import com.teltario.fjsh.R
import com.teltario.live.start.ActLiveStart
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
import org.robolectric.shadows.ShadowDialog
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.LoginSteps.wordOn
import standin.ShadowMMKV
import standin.server.StandInServer
import java.net.URL
import java.time.Duration

/**
 * Hosting a live: a real-name certified user's start button creates the live at the stand-in and opens the host's
 * room, with its close button and bottom bar (关闭, 表情, 美颜 and 更多 on their pictures); the close button (confirmed)
 * ends the live at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActLiveTest {
    companion object {
        lateinit var base: String

        @JvmStatic
        @BeforeClass
        fun servers() {
            base = AppHost.startServers()
        }
    }

    private fun living(uid: Int) = URL("$base/api/room/stream/recommend?page=1").readText().contains("\"room_id\":\"r$uid\"")

    @Test
    fun certifiedHostGoesLiveAndCloses() {
        StandInServer.certifyRealName(10008)
        val uid = LoginSteps.start("13800000008")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        val start = Robolectric.buildActivity(ActLiveStart::class.java).setup().get()
        waitFor { start.findViewById<android.widget.EditText>(R.id.tv_live_title)?.text?.toString()?.takeIf { it.isNotBlank() } }
        tap(start.findViewById<View>(R.id.agreement).findViewById(R.id.ivCheckBox))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(start.findViewById(R.id.tv_create_live))
        val room = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == ActLive::class.java.name } }
        assertTrue(living(uid))

        val live = Robolectric.buildActivity(ActLive::class.java, room).setup().get()
        val words = listOf(R.id.iv_close, R.id.iv_emoji, R.id.iv_bot_menu_1, R.id.iv_more)
        assertEquals(listOf("关闭", "表情", "美颜", "更多"), words.map { wordOn(live.findViewById(it)) })
        // The host's close button at the top right asks to end the live; confirming ends it.
        fun confirm() = (ShadowDialog.getLatestDialog() as? InkeDialogTwoButton)?.takeIf { it.isShowing }
        tap(live.findViewById(R.id.iv_close))
        val confirm = waitFor { confirm() }
        tap(confirm.findViewById(R.id.btn_confirm))
        waitFor { (!living(uid)).takeIf { it } }
    }
}
