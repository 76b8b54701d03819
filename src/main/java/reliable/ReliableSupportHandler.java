package reliable;

import com.wellara.conn.core.uint.UInt16;

import core.Message2;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.util.List;

/**
 * Marks outgoing messages reliable (flag bit 1). A request sent again with its old seq (a retry)
 * must get its answer through, so its key is taken out of the cache UniqueMessageHandler checks.
 */
public class ReliableSupportHandler extends MessageToMessageEncoder<Message2> {
    public static final int RELIABLE_FLAG = 1;

    public final MessageCache cache;

    public ReliableSupportHandler(MessageCache cache) {
        this.cache = cache;
    }

    public void markReliable(Message2 msg) {
        msg.flags = UInt16.of(msg.flags.value | RELIABLE_FLAG);
        cache.remove(UniqueMessageHandler.keyOf(msg));
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, Message2 msg, List<Object> out) {
        markReliable(msg);
        out.add(msg);
    }
}
