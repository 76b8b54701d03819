/*
 * Binds a free loopback port and closes it again, so the domain setting names an address where
 * nothing listens; the launcher then runs its splash check against it, and the test reads the
 * error dialog's text and taps its one button.
 */
package com.teltario.fjsh

import android.widget.TextView
import com.galleza.common.dynamicdomain.DynamicDomain
import com.quavatro.ingkee.base.ui.dialog.InkeDialogOneButton
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.ShadowMMKV

/** The start with the domain server out of reach: the splash's check fails and its error dialog closes the app. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class LauncherUnreachableTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun unreachableServer() {
            // Port 0 lets the system pick a free port; use closes the socket at once, so
            // connections to that port are refused.
            val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
            // Set in @BeforeClass, before any launcher is built, so the splash check reads this
            // address.
            System.setProperty(DynamicDomain.SLB_SETTING, "${InetAddress.getLoopbackAddress().hostAddress}:$port")
        }
    }

    @Test
    fun unreachableServerShowsConfigErrorAndExits() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The failure arrives after setup returns, so the latest dialog is polled until it is the
        // one-button kind.
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? InkeDialogOneButton }
        assertEquals("获取配置信息失败，请退出重试", dialog.findViewById<TextView>(R.id.txt_content).text.toString())
        tap(dialog.findViewById(R.id.btn_confirm))
        assertTrue(launcher.isFinishing)
    }
}
