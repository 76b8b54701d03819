package codec;

import com.wellara.conn.core.uint.UInt16;

import core.Message2;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import util.ConnectionUtils;

/**
 * Writes one Message2. Big-endian, a 40-byte header, then extra, then body:
 * u16 protocol, u16 version, u16 serviceId, u16 cmd, u64 uid, u64 seq, u64 timestamp, u16 code,
 * u8 msgType, u8 flags, u16 extraLength, u16 bodyLength; extra is UTF-8 JSON, body the (possibly
 * encrypted) bytes.
 */
public class ProtocolEncoder extends MessageToByteEncoder<Message2> {
    public static final int HEADER_LENGTH = 40;

    public ProtocolEncoder() {
        super(Message2.class);
    }

    /** The packet as a new heap buffer (the HTTP fallback posts its bytes). */
    public ByteBuf encode(Message2 msg) {
        ByteBuf out = Unpooled.buffer();
        encode(null, msg, out);
        return out;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, Message2 msg, ByteBuf out) {
        byte[] extra = ConnectionUtils.toBytes(msg.extra);
        byte[] body = msg.body == null ? new byte[0] : msg.body;
        msg.bodyLength = UInt16.of(body.length);
        msg.protocol.writeTo(out);
        msg.version.writeTo(out);
        msg.serviceId.writeTo(out);
        msg.cmd.writeTo(out);
        msg.uid.writeTo(out);
        out.writeLong(msg.seq);
        msg.timestamp.writeTo(out);
        msg.code.writeTo(out);
        out.writeByte(msg.msgType.value);
        out.writeByte(msg.flags.value);
        UInt16.of(extra.length).writeTo(out);
        msg.bodyLength.writeTo(out);
        out.writeBytes(extra);
        out.writeBytes(body);
    }
}
