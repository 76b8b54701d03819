package com.teltario.fjsh

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import org.junit.Assert.assertEquals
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
import standin.ShadowMMKV
import standin.SignedIn
import standin.SignedIn.waitFor
import standin.server.StandInServer
import java.net.URL
import java.time.Duration

/** Account cancellation: the warning from the stand-in, a reason picked on the next screen, and the stand-in starts the cancellation. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActUserCancellationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    private fun text(v: View, text: String): TextView? = (v as? TextView)?.takeIf { it.text == text }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(g.getChildAt(it), text) } }

    @Test
    fun reasonPickedStartsCancellation() {
        val uid = SignedIn.start("13800000003")
        UserModelRepositoryGlue.getInstance().refreshUser()
        waitFor { UserModelRepositoryGlue.getInstance().getOrLoadUser() }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val first = Robolectric.buildActivity(ActUserCancellation::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the warning's text arrives
        first.findViewById<View>(R.id.ll_agreement).performClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("注销账号", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.btn_confirm).performClick()

        val next = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == ActUserCancellation2::class.java.name } }
        val second = Robolectric.buildActivity(ActUserCancellation2::class.java, next).setup().get()
        val reason = waitFor { text(second.window.decorView, "收费太高") }
        (reason.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click guard
        second.findViewById<View>(R.id.tv_sub).performClick()
        waitFor { second.isFinishing.takeIf { it } }
        assertEquals(true, URL(StandInServer.baseUrl() + "/api/user/unregister?tid=$uid").readText().contains("\"ok\":true"))
    }
}
