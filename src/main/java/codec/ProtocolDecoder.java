/*
 * Netty decoder for the protocol's fixed 40-byte header. The overriding decode keeps turning
 * complete packets into Message2 objects until the next packet is incomplete. ByteToMessageDecoder
 * then holds the leftover bytes until more data arrives.
 */
package codec;

import com.wellara.conn.core.uint.UInt16;

import core.Message2;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.nio.charset.StandardCharsets;
import java.util.List;

import constants.DefaultConstants;

/**
 * Reads whole packets (layout in ProtocolEncoder) into Message2s; the body stays as bytes for
 * BodyDecodeHandler and DecryptHandler.
 */
public class ProtocolDecoder extends ByteToMessageDecoder {

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        Message2 msg;
        while ((msg = decode(ctx, in)) != null) {
            out.add(msg);
        }
    }

    /** The next packet in, or null while it is not all there. */
    public Message2 decode(ChannelHandlerContext ctx, ByteBuf in) {
        if (in.readableBytes() < ProtocolEncoder.HEADER_LENGTH) {
            return null;
        }
        int start = in.readerIndex();
        // The two lengths are read with absolute gets at offsets 36 and 38, after the 36 bytes of
        // fixed fields. This does not move readerIndex, so a packet that has not fully arrived
        // leaves the buffer untouched.
        int extraLength = in.getUnsignedShort(start + 36);
        int bodyLength = in.getUnsignedShort(start + 38);
        // For example, with extraLength 10 and bodyLength 100, 150 bytes must be readable before
        // anything is consumed.
        if (in.readableBytes() < ProtocolEncoder.HEADER_LENGTH + extraLength + bodyLength) {
            return null;
        }
        Message2 msg = new Message2();
        msg.protocol = UInt16.readFrom(in);
        // A wrong protocol value throws after the first two bytes have already been consumed.
        if (!DefaultConstants.PROTOCOL.equals(msg.protocol)) {
            throw new IllegalStateException("bad protocol " + msg.protocol);
        }
        msg.version = UInt16.readFrom(in);
        msg.serviceId = UInt16.readFrom(in);
        msg.cmd = UInt16.readFrom(in);
        msg.uid = Timestamps.readFrom(in);
        msg.seq = in.readLong();
        msg.timestamp = Timestamps.readFrom(in);
        msg.code = UInt16.readFrom(in);
        msg.msgType = UInt16.of(in.readUnsignedByte());
        msg.flags = UInt16.of(in.readUnsignedByte());
        // These four bytes are the extra and body lengths that were already read at offsets 36 and
        // 38.
        in.skipBytes(4);
        msg.bodyLength = UInt16.of(bodyLength);
        // extra is decoded as UTF-8 text, and the body is copied into a new array of exactly
        // bodyLength bytes.
        msg.extra = in.readCharSequence(extraLength, StandardCharsets.UTF_8).toString();
        msg.body = new byte[bodyLength];
        in.readBytes(msg.body);
        return msg;
    }
}
