/*
 * Runs the connection's handshake and keeps the session cipher it produces. handshake() sends a
 * request carrying a fresh nonce and arms a timeout. onMessage routes the reply to
 * onHandshakeResponse, which decrypts the session key with that nonce and installs a SessionCipher
 * for encrypt and decrypt. A failed reply, an RSA key expiry, a server reboot or an RC4 expiry
 * each lead to reHandshake, which reruns handshake through the RetryPolicy on the connection
 * manager's scheduler.
 */
package conn.handshake;

import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import cipher.HandshakeCipher;
import cipher.SessionCipher;

import com.wellara.conn.core.crypto.RsaKey;
import com.wellara.conn.core.uint.UInt16;

import connection.ConnectionManager;
import connection2.Connection;

import util.ConnectionUtils;
import logging.Logger2;

import io.netty.buffer.Unpooled;
import io.netty.buffer.ByteBuf;
import io.netty.util.ReferenceCountUtil;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import core.ConnectionListener;
import core.Message2;

import constants.MessageConstants;

import timing.HeartbeatEvent;
import timing.RetryPolicy;
import timing.TimeoutScheduler;

@AnyThread
public class HandshakeHandler implements ConnectionListener {

    @NonNull
    public final Connection connection;

    @NonNull
    public final RetryPolicy retryPolicy = new RetryPolicy(400,1.5f,2000);
    /**
     * Built with the manager's read timeout in milliseconds. handshake arms it, and
     * onHandshakeResponse and onShutdown cancel it, so sendHeartbeat only fires if no reply
     * cancels it first.
     */
    public final TimeoutScheduler scheduler = new TimeoutScheduler(ConnectionManager.getScheduler(), ConnectionManager.getReadTimeout(), TimeUnit.MILLISECONDS);

    /**
     * Null until a handshake succeeds, and null again once the channel goes inactive; while it is
     * null, encrypt and decrypt return their input unchanged.
     */
    public volatile SessionCipher crypto;

    public volatile long lastHandshakeTime = ConnectionUtils.getCurrentTime();

    /**
     * Nonce of the latest request. applyKey and refreshRsaKey decrypt server payloads with it, so
     * it must belong to the request being answered.
     */
    @NonNull
    public volatile String key = "";

    @NonNull
    public final UInt16 protocolVersion;

    public HandshakeHandler(
        @NonNull final Connection connection,
        @NonNull final UInt16 protocolVersion)
    {
        this.connection = connection;
        this.protocolVersion = protocolVersion;
    }

    /** A new channel starts without a session key: its handshake request goes out unencrypted. */
    @Override
    public void onChannelInactive() {
        crypto = null;
    }

    @Override
    public void onShutdown() {
        scheduler.cancel();
        retryPolicy.reset();
    }

    @Override
    public void onMessage(@NonNull final Message2 msg) {
        // The command check runs before any code check; messages that match neither the command
        // nor one of the three codes are ignored.
        if (msg.cmd.equals(protocolVersion)) {
            onHandshakeResponse(msg);
            return;
        }

        if (msg.code.equals(MessageConstants.RSA_KEY_EXPIRED)) {
            refreshRsaKey(msg);
            return;
        }

        if (msg.code.equals(MessageConstants.SERVER_REBOOT)) {
            reHandshake("server reboot");
            return;
        }

        if (msg.code.equals(MessageConstants.RC4_EXPIRED)) {
            reHandshake("rc4 expired");
            return;
        }
    }

    public byte[] encrypt(byte[] plainText) {
        // The volatile field is read once, so the null check and the call use the same cipher even
        // if another thread clears the field in between.
        final SessionCipher crypto = this.crypto;
        return crypto != null ? crypto.encrypt(plainText) : plainText;
    }

    public byte[] decrypt(byte[] cipherText) {
        final SessionCipher crypto = this.crypto;
        return crypto != null ? crypto.decrypt(cipherText) : cipherText;
    }

    public void handshake() {
        lastHandshakeTime = ConnectionUtils.getCurrentTime();
        Logger2.i("Handshake", "handshake");

        final Message2 msg = buildHandshakeRequest();
        this.connection.writeMessage(msg, new Connection.ConnectCallback() {
            @Override
            public void onSuccess() {
                Logger2.i("Handshake", "send handshake request success");
            }

            @Override
            public void onFailure(final int code, final Throwable e) {
                Logger2.error("Handshake", "send handshake request fail, code:" + code, e);
            }
        });

        scheduler.schedule(this::sendHeartbeat);
    }

    private void sendHeartbeat() {
        final HeartbeatEvent heartbeat = new HeartbeatEvent(0, scheduler.getDelay());
        connection.postUserEvent(heartbeat);
    }

    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    //
    //                      Process Handshake Response
    //
    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

    public final void onHandshakeResponse(@NonNull final Message2 msg) {
        Logger2.i("Handshake", "handshake response: " + msg);

        // Cancelled first, so no heartbeat is posted for a handshake that has already been
        // answered.
        scheduler.cancel();

        if (ConnectionUtils.isSuccess(msg)) {
            // Resetting here lets a later failure start the retry policy over.
            retryPolicy.reset();
            applyKey(msg);
        } else {
            Logger2.warn("Handshake", "handshake failed, retry: " + msg.code);
            reHandshake("handshake failed");
        }

        // Time since handshake() last ran; the result event is posted on success and on failure.
        final long token = ConnectionUtils.getCurrentTime() - lastHandshakeTime;
        connection.postUserEvent(
            new HandshakeResult(ConnectionUtils.isSuccess(msg), msg.code, token));
    }

    public final void addReAckFlag(@NonNull final Message2 msg) {
        try {
            final String extra = msg.extra;
            // A null or empty extra starts a new object: null gives {"re-ack":"true"}, while
            // {"a":1} becomes {"a":1,"re-ack":"true"}. Invalid JSON is logged and extra is left as
            // it was.
            final JSONObject extraDict =
                TextUtils.isEmpty(extra) ? new JSONObject() : new JSONObject(extra);
            extraDict.put("re-ack", "true");
            msg.extra = extraDict.toString();
        } catch (Exception e) {
            Logger2.error("Handshake", "添加re-ack发生异常", e);
        }
    }

    @NonNull
    public final Message2 buildHandshakeRequest() {
        final Message2 msg = connection.createMessage(protocolVersion);
        addReAckFlag(msg);

        final HandshakeRequest request = new HandshakeRequest(connection.getUser());
        key = request.nonce;

        // The request is encoded into a temporary buffer and copied into a byte array for the
        // body. The finally block releases the buffer even if encoding throws.
        final ByteBuf buffer = Unpooled.buffer();
        try {
            request.writeTo(buffer);
            final byte[] payload = new byte[buffer.readableBytes()];
            buffer.readBytes(payload);
            msg.body = payload;
            msg.bodyLength = UInt16.of(payload.length);
        } finally {
            buffer.clear();
            ReferenceCountUtil.release(buffer);
        }
        return msg;
    }

    public final void applyKey(@NonNull final Message2 msg) {
        final HandshakeResponse response =
            HandshakeResponse.parse(
                ConnectionUtils.bytesToString(HandshakeCipher.decrypt(msg.body, key)));
        crypto = new SessionCipher(response.key);
    }

    public final void refreshRsaKey(@NonNull final Message2 msg) {
        final String rsaKeyString = ConnectionUtils.bytesToString(HandshakeCipher.decrypt(msg.body, key));
        Logger2.warn("Handshake", "rsa key 过期, new key: " + rsaKeyString);
        final RsaKey rsaKey = RsaKey.fromJson(rsaKeyString);
        // HandshakeRequest reads the manager's current key when it is built, so the handshake that
        // follows uses the updated key.
        ConnectionManager.getRsaManager().updateKey(rsaKey);
        reHandshake("rsa key expired");
    }

    public final void reHandshake(@NonNull final String reason) {
        Logger2.i("Handshake", "reHandshake for reason: " + reason);
        // Only a successful reply or shutdown resets the policy, so repeated failures stay under
        // its control.
        retryPolicy.retry(ConnectionManager.getScheduler(), this::handshake);
    }
}
