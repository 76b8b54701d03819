package codec;

import connection2.Connection;

import core.Message2;

import functions.Transformer;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

import util.ConnectionUtils;

/**
 * Runs the body of each incoming message through the session cipher and keeps its text.
 */
public class DecryptHandler extends MessageToMessageDecoder<Message2> {
    public final Connection connection;
    public final Transformer<byte[], byte[]> cipher;

    public DecryptHandler(Connection connection, Transformer<byte[], byte[]> cipher) {
        this.connection = connection;
        this.cipher = cipher;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, Message2 msg, List<Object> out) {
        if (msg.body != null && msg.body.length > 0) {
            msg.body = cipher.apply(msg.body);
        }
        msg.text = ConnectionUtils.bytesToString(msg.body);
        out.add(msg);
    }

    /**
     * A packet this handler could not decode, with the error, for the connection's monitors.
     */
    public static class DecryptResult {
        public final Message2 msg;
        public final Throwable error;

        public DecryptResult(Message2 msg, Throwable error) {
            this.msg = msg;
            this.error = error;
        }
    }
}
