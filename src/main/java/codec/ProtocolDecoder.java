package codec;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

/**
 * Cuts the stream into whole packets (layout in ProtocolEncoder); BodyDecodeHandler reads each.
 */
public class ProtocolDecoder extends ByteToMessageDecoder {

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        if (in.readableBytes() < ProtocolEncoder.HEADER_LENGTH) {
            return;
        }
        int start = in.readerIndex();
        int length = ProtocolEncoder.HEADER_LENGTH + in.getUnsignedShort(start + 36) + in.getUnsignedShort(start + 38);
        if (in.readableBytes() < length) {
            return;
        }
        out.add(in.readRetainedSlice(length));
    }
}
