/*
 * Adds a handshake-then-login sequence and encryption on top of Connection. When the channel
 * becomes active the handshake starts. A successful HandshakeResult user event triggers login
 * through the inherited LoginManager2, and a successful LoginResult is only logged. The handshake
 * handler supplies the encrypt and decrypt functions for the pipeline, and the shared message
 * cache goes to both the inbound unique-msg handler and the outbound reliable-support handler.
 */
package connection2;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;

import conn.handshake.HandshakeHandler;
import conn.handshake.HandshakeResult;

import app.login2.LoginResult;

import logging.Logger2;

import codec.BodyDecodeHandler;
import codec.DecryptHandler;
import codec.EncryptHandler;

import constants.ConnectionConstants;
import constants.HandshakeConstants;

import reliable.ReliableSupportHandler;
import reliable.UniqueMessageHandler;

import codec.PacketEncoder;

public class HandshakeConnection extends Connection {

    public final HandshakeHandler handshaker = new HandshakeHandler(this,
            ConnectionConstants.PROTOCOL_VERSION);

    /**
     * The handshaker and login manager are registered as listeners after the base-class ones.
     */
    public HandshakeConnection(PacketEncoder user) {
        super(user, HandshakeConstants.SERVICE_ID);
        addListener(handshaker);
        addListener(eventListener);
    }

    @Override
    public void onChannelActive(ChannelHandlerContext ctx) {
        // The base call only gates listener notification; the handshake starts even after
        // shutdown.
        super.onChannelActive(ctx);
        Logger2.debug("HandshakeConnection", "1. channelActive, start handshake");
        handshaker.handshake();
    }

    @Override
    public void onUserEvent2(Object evt) {
        super.onUserEvent2(evt);
        // Failed results and other event types trigger nothing beyond the base dispatch.
        if (evt instanceof HandshakeResult && ((HandshakeResult) evt).success) {
            Logger2.debug("HandshakeConnection", "2. handshake success, start login");
            eventListener.doLogin();
        } else if (evt instanceof LoginResult && ((LoginResult) evt).success) {
            Logger2.debug("HandshakeConnection", "3. login success, prepared for business msg. Oh Ye!");
        }
    }

    @Override
    public void addDecodeHandlers(ChannelPipeline ctx) {
        super.addDecodeHandlers(ctx);
        // Inbound order after ProtocolDecoder: body decoding, then decryption via the handshaker,
        // then the cache-backed unique-msg handler.
        ctx.addLast("inke-decode-body", new BodyDecodeHandler(this));
        ctx.addLast("inke-decrypt", new DecryptHandler(this, handshaker::decrypt));
        ctx.addLast("unique-msg", new UniqueMessageHandler(getMessageCache()));
    }

    @Override
    public void addEncodeHandlers(ChannelPipeline ctx) {
        super.addEncodeHandlers(ctx);
        // Writes run tail to head, so encryption runs before reliable-support, which runs before
        // ProtocolEncoder.
        ctx.addLast("reliable-support", new ReliableSupportHandler(getMessageCache()));
        ctx.addLast("inke-encrypt", new EncryptHandler(this, handshaker::encrypt));
    }

}
