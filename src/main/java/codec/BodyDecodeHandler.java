package codec;

import connection2.Connection;

import core.Message2;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

import util.ConnectionUtils;

/**
 * Gives each incoming message its text (the body as UTF-8); DecryptHandler, when the connection
 * has one, sets it again from the decrypted body.
 */
public class BodyDecodeHandler extends MessageToMessageDecoder<Message2> {
    public final Connection connection;

    public BodyDecodeHandler(Connection connection) {
        this.connection = connection;
    }

    public void decodeBody(Message2 msg) {
        msg.text = ConnectionUtils.bytesToString(msg.body);
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, Message2 msg, List<Object> out) {
        decodeBody(msg);
        out.add(msg);
    }

    /**
     * A packet this handler could not decode, with the error, for the connection's monitors.
     */
    public static class BodyDecodeResult {
        public final Message2 msg;
        public final Throwable error;

        public BodyDecodeResult(Message2 msg, Throwable error) {
            this.msg = msg;
            this.error = error;
        }
    }
}
