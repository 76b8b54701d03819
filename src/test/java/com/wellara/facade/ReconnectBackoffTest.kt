package com.wellara.facade

import address.HostAddress
import android.app.Application
import conn.ConnHelper
import core.ConnectionListener
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.ImSession
import standin.ShadowMMKV
import standin.im.ImServer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The long connection's reconnect back-off: with the IM server gone, connect attempts come 0.4 s, 0.6 s, 0.9 s, ...
 * apart, at most 2 s; a server that comes back (at the address the config names) is logged in to again, and the
 * next loss starts again from the short wait.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class ReconnectBackoffTest {
    private val failures = CopyOnWriteArrayList<Long>()

    /** The gaps in ms between the next `count` failed connect attempts. */
    private fun gaps(count: Int): List<Long> {
        failures.clear()
        val end = System.currentTimeMillis() + 30_000
        while (failures.size < count + 1 && System.currentTimeMillis() < end) Thread.sleep(20)
        return failures.take(count + 1).zipWithNext { a, b -> b - a }
    }

    @Test
    fun backOffGrowsToItsCapAndResetsAfterLogin() {
        val uid = 700301L
        val facade = ImSession.login(uid)
        fun pointAtServer() = facade.refresh(InKeConnFacade.ConnectionConfig().apply {
            servers = listOf(HostAddress(ImServer.HOST, ImServer.start()))
        })
        facade.launcher.connection.addListener(object : ConnectionListener {
            override fun onConnectFailed(cause: Throwable, cost: Long) {
                failures += System.currentTimeMillis()
            }
        })

        ImServer.stop()
        val grown = gaps(6)
        assertTrue("$grown", grown.size == 6 && grown[0] < 1_200 && grown[2] > grown[0] + 250 && grown[4] > grown[2] + 300)
        assertTrue("$grown", grown.drop(4).all { it in 1_700..3_500 })

        pointAtServer()
        assertTrue(ImServer.awaitOnline(uid, 15_000))
        ImServer.stop()
        val again = gaps(2)
        assertTrue("$again", again.size == 2 && again[0] < 1_200 && again[1] > again[0])
        ConnHelper.disconnectLauncher()
    }
}
