/*
 * Builds the handshake payload. The protocol version and the current RSA key's public id are
 * written in the clear, followed by an RSA-encrypted block that holds a time token and a random
 * nonce. HandshakeHandler keeps the nonce to decrypt the server's reply.
 */
package conn.handshake;

import androidx.annotation.NonNull;

import com.wellara.conn.core.uint.UInt16;

import connection.ConnectionManager;

import codec.PacketEncoder;
import packet.PublicIdInfo;

import util.ConnectionUtils;

import io.netty.buffer.Unpooled;
import io.netty.buffer.ByteBuf;
import io.netty.util.ReferenceCountUtil;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class HandshakeRequest {

    @NonNull
    public static final UInt16 VERSION = UInt16.of(1);

    @NonNull
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    @NonNull
    public final UInt16 version = HandshakeRequest.VERSION;

    @NonNull
    public final PublicIdInfo publicIdInfo =
        PublicIdInfo.from(ConnectionManager.getRsaManager().getCurrentKey().publicId);

    @NonNull
    public String nonce;

    @NonNull
    public final byte[] nonceBytes;

    @NonNull
    public final UInt16 nonceLength;

    @NonNull
    public final byte[] timeTokenBytes;

    @NonNull
    public final UInt16 timeTokenLength;

    public HandshakeRequest(@NonNull final PacketEncoder encoder) {
        nonce = ConnectionUtils.randomString(8);
        nonceBytes = nonce.getBytes(HandshakeRequest.CHARSET);
        nonceLength = UInt16.of(nonceBytes.length);

        final String timeToken = HandshakeRequest.buildTimeToken(encoder.timestamp);
        timeTokenBytes = timeToken.getBytes(HandshakeRequest.CHARSET);
        timeTokenLength = UInt16.of(timeTokenBytes.length);
    }

    @NonNull
    public static String buildTimeToken(final long timestamp) {
        // Hashes the timestamp joined with a fixed suffix, then lower-cases it with an English
        // locale so the device locale cannot change the result.
        return ConnectionUtils.hash(timestamp + "::YOUR_HANDSHAKE_SALT").toLowerCase(Locale.ENGLISH);
    }

    public void writeTo(@NonNull final ByteBuf buffer) {
        version.writeTo(buffer);
        publicIdInfo.writeTo(buffer);

        // Each length prefix takes two bytes: an 8-byte nonce and a 40-byte token give 2 + 40 + 2
        // + 8 = 52 bytes before encryption.
        final int bodySize = 2 + timeTokenBytes.length + 2 + nonceBytes.length;
        final ByteBuf body = Unpooled.buffer(bodySize);

        try {
            timeTokenLength.writeTo(body);
            body.writeBytes(timeTokenBytes);

            nonceLength.writeTo(body);
            body.writeBytes(nonceBytes);

            final byte[] plainText = new byte[body.readableBytes()];
            body.readBytes(plainText);

            // Only the length-prefixed token and nonce are encrypted.
            final byte[] cipherText = ConnectionManager.getRsaManager().encrypt(plainText);
            buffer.writeBytes(cipherText);

        } finally {
            body.clear();
            ReferenceCountUtil.release(body);
        }
    }
}
