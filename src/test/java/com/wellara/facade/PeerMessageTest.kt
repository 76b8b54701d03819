/*
 * Checks peer-to-peer delivery end to end, then checks duplicate filtering on its own. It logs one
 * user in through ImSession, opens a second connection for the peer and sends a chat request from
 * the first user's facade. A MsgCenter listener collects what arrives. It then drives the filter
 * directly through an EmbeddedChannel, without the server. MsgCenter, the peer connection and the
 * launcher are shared, so the test undoes each of them at the end.
 */
package com.wellara.facade

import android.app.Application
import app.msg.MsgCallback
import app.msg.MsgCenter
import codec.PacketEncoder
import com.quavatro.ingkee.conn.ConnOpcodes
import conn.ConnHelper
import conn.send.SendRequest
import connection.ConnectionManager
import core.Message2
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.channel.embedded.EmbeddedChannel
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import reliable.UniqueMessageHandler
import standin.ImSession
import standin.ImSession.await
import standin.ShadowMMKV
import standin.im.ImServer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Two users on the IM stand-in: what the facade's user sends to a peer reaches the MsgCenter through the peer's own
 * connection; and the duplicate filter HandshakeConnection puts before the message handling lets one copy of a
 * (cmd, seq) through to MsgCenter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class PeerMessageTest {
    @Test
    fun messageReachesPeerOnce() {
        val me = 700201L
        val peer = 700202L
        val facade = ImSession.login(me)
        val peerConnection = ConnectionManager.createUa2(PacketEncoder.encode(peer))
        peerConnection.connect("peer")
        // The send is made only once ImServer reports the peer online, waiting at most 15 s.
        assertTrue(ImServer.awaitOnline(peer, 15_000))

        val got = CopyOnWriteArrayList<JSONObject>()
        val callback = MsgCallback { got += it }
        MsgCenter.getInstance().addListener("s.chat", "text", callback)
        val body = JSONObject().put("b", JSONObject().put("ev", "s.chat")).put("peerid", peer)
            .put("ms", JSONArray().put(JSONObject().put("tp", "text").put("content", "hi")))
        facade.send(SendRequest.builder(ConnOpcodes.CMD_REQUEST_2, body).apply { msgId = generateMsgId() }.build())
        // await idles the main looper for up to 15 s, so delivery posted there gets to run.
        assertTrue(await { got.isNotEmpty() })
        // userid names the receiving account, and from carries the sender's uid as a string.
        assertEquals(peer, got[0].getLong("userid"))
        assertEquals(me.toString(), got[0].getString("from"))
        assertEquals("hi", got[0].getJSONArray("ms").getJSONObject(0).getString("content"))

        // Cleared so the list below holds only the injected pushes.
        got.clear()
        // Inbound messages pass UniqueMessageHandler first, which is keyed on the peer
        // connection's messageCache; whatever passes goes on to onMessageRead.
        val channel = EmbeddedChannel(UniqueMessageHandler(peerConnection.messageCache), object : SimpleChannelInboundHandler<Message2>() {
            override fun channelRead0(ctx: ChannelHandlerContext, msg: Message2) = peerConnection.onMessageRead(msg)
        })
        fun pushed(seq: Long) = Message2().apply {
            cmd = ConnOpcodes.CMD_REQUEST_2
            this.seq = seq
            text = """{"b":{"ev":"s.chat"},"ms":[{"tp":"text","content":"seq $seq"}]}"""
        }
        channel.writeInbound(pushed(9001))
        // Same cmd and seq as the first push, so it is expected to be dropped. 9002 then gives two
        // contents, in that order.
        channel.writeInbound(pushed(9001))
        channel.writeInbound(pushed(9002))
        assertEquals(listOf("seq 9001", "seq 9002"), got.map { it.getJSONArray("ms").getJSONObject(0).getString("content") })

        MsgCenter.getInstance().removeListener(callback)
        peerConnection.shutdown()
        ConnHelper.disconnectLauncher()
    }
}
