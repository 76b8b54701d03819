package com.wellara.facade

import address.HostAddress
import android.app.Application
import android.os.Looper
import app.atom.AtomManager
import codec.Timestamps
import com.quavatro.ingkee.conn.ConnOpcodes
import conn.ConnHelper
import conn.send.SendCallback
import conn.send.SendRequest
import java.util.concurrent.CountDownLatch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV
import standin.im.ImServer

/** The long connection as ConnectionComponent starts it: handshake, login, a pushed message in, a request out, disconnect on logout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class InKeConnFacadeTest {
    private fun await(what: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return what()
    }

    @Test
    fun loginReceiveAndSend() {
        AppHost.startServers()
        AppHost.attach(RuntimeEnvironment.getApplication())
        val uid = 700123L
        val facade = InKeConnFacade.getInstance()
        facade.Builder().setSession(Timestamps.of(523840L))
            .setParamsSupplier { AtomManager.getHttpParams().json }
            .start(RuntimeEnvironment.getApplication())
        facade.refresh(InKeConnFacade.ConnectionConfig().apply {
            servers = listOf(HostAddress(ImServer.HOST, ImServer.port()))
        })
        ConnHelper.sendToLauncher(uid)
        assertTrue("login over the long connection", ImServer.awaitOnline(uid, 15_000))

        val got = CountDownLatch(1)
        var message: JSONObject? = null
        ConnHelper.register("s.m", "user.intimacychange") { message = it; got.countDown() }
        ImServer.deliver(uid, "s.m", "user.intimacychange", """{"intimacy":7}""")
        assertTrue(await { got.count == 0L })
        assertEquals(7, message!!.getJSONArray("ms").getJSONObject(0).getInt("intimacy"))

        val replied = CountDownLatch(1)
        val request = SendRequest.builder(ConnOpcodes.CMD_REQUEST_2,
            JSONObject().put("b", JSONObject().put("ev", "c.test")).put("liveid", "r1"))
        request.msgId = request.generateMsgId()
        facade.send(request.withCallback(object : SendCallback {
            override fun onSuccess(response: JSONObject) = replied.countDown()
            override fun onError(errorCode: Int, reason: Throwable?) {}
        }).build())
        assertTrue(await { ImServer.received().any { it.contains("c.test") } })
        assertTrue("the server's answer reaches the sender", await { replied.count == 0L })

        ConnHelper.disconnectLauncher()
        assertTrue("logout closes the connection", await { !ImServer.isOnline(uid) })
    }
}
