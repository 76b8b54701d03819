/*
 * Sets the heartbeat interval to 1 s through the Connection_Time preferences and the read timeout
 * to 3 s through ConnectionManager's maxQueueSize. It then connects to ImServer and counts
 * onChannelInactive events. While heartbeats are answered, 6 s pass with no drop. Once ImServer
 * stops answering, a drop must come within 1.5 to 5 s and the uid must log in again.
 * answerHeartbeats is static on ImServer, so @After sets it back even when an assertion fails part
 * way.
 */
package com.wellara.facade

import address.HostAddress
import android.app.Application
import android.content.Context
import app.atom.AtomManager
import codec.Timestamps
import conn.ConnHelper
import connection.ConnectionManager
import core.ConnectionListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV
import standin.im.ImServer
import java.util.concurrent.atomic.AtomicInteger

/**
 * The heartbeat timeout: the app pings every "heartbeat-interval" seconds (ConnectionTimeouts, set by /time/getconfig's
 * heartbeat_interval) and drops a connection that reads nothing for the read timeout (ConnectionConfig.maxQueueSize
 * seconds), then connects and logs in again; answered heartbeats keep the connection up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class HeartbeatTimeoutTest {
    @After
    fun answerAgain() {
        // Runs after every test, so a failed assertion cannot leave later tests with silent
        // heartbeats.
        ImServer.answerHeartbeats = true
    }

    @Test
    fun unansweredHeartbeatsDropTheConnection() {
        AppHost.startServers()
        val app = RuntimeEnvironment.getApplication()
        AppHost.attach(app)
        // Written with commit, so the value is stored before start runs below.
        app.getSharedPreferences("Connection_Time", Context.MODE_PRIVATE).edit().putInt("heartbeat-interval", 1).commit()
        val uid = 700501L
        val facade = InKeConnFacade.getInstance()
        facade.Builder().setSession(Timestamps.of(523840L))
            .setParamsSupplier { AtomManager.getHttpParams().json }
            .start(app)
        // Set after start and before refresh opens the connection.
        ConnectionManager.getConfig().maxQueueSize = 3 // read timeout, s (120 in the app)
        facade.refresh(InKeConnFacade.ConnectionConfig().apply {
            servers = listOf(HostAddress(ImServer.HOST, ImServer.port()))
        })
        ConnHelper.sendToLauncher(uid)
        // The listener is added only after login, so the count starts from an online connection.
        assertTrue(ImServer.awaitOnline(uid, 15_000))
        val drops = AtomicInteger()
        facade.launcher.connection.addListener(object : ConnectionListener {
            override fun onChannelInactive() {
                drops.incrementAndGet()
            }
        })

        // Six seconds is two read timeouts; a missing heartbeat would already have caused a drop.
        Thread.sleep(6_000) // twice the read timeout, heartbeats answered
        assertEquals(0, drops.get())
        assertTrue(ImServer.isOnline(uid))

        ImServer.answerHeartbeats = false
        val stopped = System.currentTimeMillis()
        // Polls every 20 ms and gives up after 15 s.
        while (drops.get() == 0 && System.currentTimeMillis() - stopped < 15_000) Thread.sleep(20)
        val held = System.currentTimeMillis() - stopped
        // This window brackets the 3 s read timeout.
        assertTrue("$held ms", drops.get() > 0 && held in 1_500..5_000)
        // Turned back on so that heartbeats are answered on the new login.
        ImServer.answerHeartbeats = true
        assertTrue("logged in again", ImServer.awaitOnline(uid, 15_000))
        ConnHelper.disconnectLauncher()
    }
}
