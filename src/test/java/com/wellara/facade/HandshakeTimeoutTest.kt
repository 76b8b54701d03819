/*
 * Tests two cases of the long connection's handshake. The first opens a bare ServerSocket on a
 * loopback port that reads but never answers and points the facade at it. It then measures how
 * long the app keeps that first connection open before closing it, and accepts the next
 * connection. The second makes every handshake fail by changing ImCrypto.handshakeSalt and records
 * the time of each failed HandshakeResult, then checks that the gaps between them grow. Both tests
 * end with disconnectLauncher, and the second puts back the shared static salt in finally.
 */
package com.wellara.facade

import address.HostAddress
import android.app.Application
import app.atom.AtomManager
import codec.Timestamps
import conn.ConnHelper
import conn.handshake.HandshakeResult
import core.ConnectionListener
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ImSession
import standin.ShadowMMKV
import standin.im.ImCrypto
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The handshake's answer timeout: a server that takes the connection but never answers the handshake is dropped by
 * the app after the handshake timeout (10 s by default), and the app connects again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class HandshakeTimeoutTest {
    @Test
    fun silentServerIsDroppedAfterTheTimeout() {
        AppHost.startServers()
        AppHost.attach(RuntimeEnvironment.getApplication())
        // Port 0 takes any free port and use closes the socket on exit. The 30 s soTimeout makes
        // accept throw instead of blocking forever if the app never dials.
        ServerSocket(0, 5, InetAddress.getLoopbackAddress()).use { silent ->
            silent.soTimeout = 30_000
            // The builder's start has to run before refresh and sendToLauncher, which act on the
            // started facade.
            val facade = InKeConnFacade.getInstance()
            facade.Builder().setSession(Timestamps.of(523840L))
                .setParamsSupplier { AtomManager.getHttpParams().json }
                .start(RuntimeEnvironment.getApplication())
            facade.refresh(InKeConnFacade.ConnectionConfig().apply {
                // This socket is the only server listed, so every connection attempt goes to it.
                servers = listOf(HostAddress("127.0.0.1", silent.localPort))
            })
            ConnHelper.sendToLauncher(700401L)
            silent.accept().use { first ->
                first.soTimeout = 30_000
                val opened = System.currentTimeMillis()
                // Timing starts at accept. The first read must return bytes, meaning the handshake
                // request did arrive.
                assertTrue(first.getInputStream().read(ByteArray(4096)) > 0)
                // Reads until -1, which is when the app closes its side. Thirty seconds of silence
                // throws instead.
                while (first.getInputStream().read(ByteArray(4096)) >= 0) Unit
                val held = System.currentTimeMillis() - opened
                // This window brackets the 10 s default with slack for scheduling.
                assertTrue("$held ms", held in 9_000..20_000)
            }
            // A second accept shows that the app dialled again; it is closed at once.
            silent.accept().close() // the app connects again
            ConnHelper.disconnectLauncher()
        }
    }

    /** A server that refuses every handshake (it finds the time token wrong) is asked again later each time: 0.4 s, 0.6 s, 0.9 s, ... up to 2 s */
    @Test
    fun refusedHandshakeIsRetriedWithGrowingWaits() {
        // Kept so that finally can restore the salt for later tests.
        val salt = ImCrypto.handshakeSalt
        ImCrypto.handshakeSalt = "::another salt"
        try {
            val facade = ImSession.connect(700402L)
            val refused = CopyOnWriteArrayList<Long>()
            facade.launcher.connection.addListener(object : ConnectionListener {
                override fun onUserEvent(event: Any) {
                    if (event is HandshakeResult && !event.success) refused += System.currentTimeMillis()
                }
            })
            val end = System.currentTimeMillis() + 30_000
            // Six refusals give the five gaps checked below. The loop stops at 30 s regardless.
            while (refused.size < 6 && System.currentTimeMillis() < end) Thread.sleep(20)
            val gaps = refused.zipWithNext { a, b -> b - a }
            // The waits named above would give a first gap near 400 ms and a fifth near 2000 ms,
            // which passes both bounds.
            assertTrue("$gaps", gaps.size == 5 && gaps[0] < 1_000 && gaps[4] > gaps[0] + 600)
        } finally {
            ConnHelper.disconnectLauncher()
            ImCrypto.handshakeSalt = salt
        }
    }
}
