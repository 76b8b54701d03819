package codec;

import com.wellara.conn.core.uint.UInt16;

import connection2.Connection;

import core.Message2;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.nio.charset.StandardCharsets;
import java.util.List;

import constants.DefaultConstants;

/**
 * Reads one packet cut by ProtocolDecoder into a Message2 (layout in ProtocolEncoder); the body
 * stays as bytes for DecryptHandler.
 */
public class BodyDecodeHandler extends MessageToMessageDecoder<ByteBuf> {
    public final Connection connection;

    public BodyDecodeHandler(Connection connection) {
        this.connection = connection;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        Message2 msg = new Message2();
        msg.protocol = UInt16.readFrom(in);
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
        int extraLength = in.readUnsignedShort();
        msg.bodyLength = UInt16.readFrom(in);
        msg.extra = in.readCharSequence(extraLength, StandardCharsets.UTF_8).toString();
        msg.body = new byte[msg.bodyLength.value];
        in.readBytes(msg.body);
        out.add(msg);
    }
}
