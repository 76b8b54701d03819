/*
 * Outbound Netty encoder that replaces each message's body with the cipher's output and then
 * passes the same message on down the pipeline.
 */
package codec;

import connection2.Connection;

import core.Message2;

import functions.Transformer;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.util.List;

/**
 * Runs the body of each outgoing message through the session cipher.
 */
public class EncryptHandler extends MessageToMessageEncoder<Message2> {
    public final Connection connection;
    public final Transformer<byte[], byte[]> cipher;

    public EncryptHandler(Connection connection, Transformer<byte[], byte[]> cipher) {
        this.connection = connection;
        this.cipher = cipher;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, Message2 msg, List<Object> out) {
        // A null or empty body skips the cipher and is sent unchanged. The body is overwritten in
        // place, so passing the same message through again would transform it a second time.
        if (msg.body != null && msg.body.length > 0) {
            msg.body = cipher.apply(msg.body);
        }
        out.add(msg);
    }
}
