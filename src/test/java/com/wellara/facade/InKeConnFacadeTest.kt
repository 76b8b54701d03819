/*
 * ImSession.login returns a facade with a logged-in connection for the given uid. The first test
 * registers a ConnHelper handler for one push type and delivers that push from ImServer. It then
 * sends a CMD_REQUEST_2 request and checks that ImServer got it and that the callback got the
 * answer. Last, it logs out and checks that ImServer sees the uid offline. The second test sends a
 * request without "b" and expects onError with code -3. Each await result is asserted, so a
 * condition that is never met fails the test.
 */
package com.wellara.facade

import android.app.Application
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
import org.robolectric.annotation.Config
import standin.ImSession
import standin.ImSession.await
import standin.ShadowMMKV
import standin.im.ImServer

/** The long connection as ConnectionComponent starts it: handshake, login, a pushed message in, a request out, disconnect on logout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class InKeConnFacadeTest {
    @Test
    fun loginReceiveAndSend() {
        val uid = 700123L
        val facade = ImSession.login(uid)

        val got = CountDownLatch(1)
        var message: JSONObject? = null
        // The handler stores message before counting down, so message is set once the count
        // reaches 0.
        ConnHelper.register("s.m", "user.intimacychange") { message = it; got.countDown() }
        ImServer.deliver(uid, "s.m", "user.intimacychange", """{"intimacy":7}""")
        assertTrue(await { got.count == 0L })
        // The delivered JSON comes back as the first element of the "ms" array.
        assertEquals(7, message!!.getJSONArray("ms").getJSONObject(0).getInt("intimacy"))

        val replied = CountDownLatch(1)
        val request = SendRequest.builder(ConnOpcodes.CMD_REQUEST_2,
            JSONObject().put("b", JSONObject().put("ev", "c.test")).put("liveid", "r1"))
        // Gives the request its id before sending; with "b" present, the answer is matched to the
        // request by this id.
        request.msgId = request.generateMsgId()
        facade.send(request.withCallback(object : SendCallback {
            override fun onSuccess(response: JSONObject) = replied.countDown()
            override fun onError(errorCode: Int, reason: Throwable?) {}
        }).build())
        // Checks that the request reached the server; replied then checks the way back.
        assertTrue(await { ImServer.received().any { it.contains("c.test") } })
        assertTrue("the server's answer reaches the sender", await { replied.count == 0L })

        ConnHelper.disconnectLauncher()
        // Logging out has to close the connection, which shows up as the uid going offline at
        // ImServer.
        assertTrue("logout closes the connection", await { !ImServer.isOnline(uid) })
    }

    @Test
    fun unansweredRequestReportsTimeout() {
        val facade = ImSession.login(700124L)

        // No "b" to carry the id, so the stand-in's answer can't be matched to the request.
        val failed = CountDownLatch(1)
        var code = 0
        facade.send(SendRequest.builder(ConnOpcodes.CMD_REQUEST_2, JSONObject().put("liveid", "r1"))
            .withCallback(object : SendCallback {
                override fun onSuccess(response: JSONObject) {}
                override fun onError(errorCode: Int, reason: Throwable?) { code = errorCode; failed.countDown() }
            }).build())
        assertTrue("the sender hears of the timeout", await { failed.count == 0L })
        // The error code this callback receives when the request goes unanswered.
        assertEquals(-3, code)
    }
}
