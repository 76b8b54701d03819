package reliable;

import core.Message2;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.util.List;

/**
 * A request sent again with its old seq (a retry) must get its answer through: its key is taken
 * out of the cache that UniqueMessageHandler checks.
 */
public class ReliableSupportHandler extends MessageToMessageEncoder<Message2> {
    public final MessageCache cache;

    public ReliableSupportHandler(MessageCache cache) {
        this.cache = cache;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, Message2 msg, List<Object> out) {
        cache.remove(UniqueMessageHandler.keyOf(msg));
        out.add(msg);
    }
}
