/*
 * Drops an incoming message when its key is already in the shared MessageCache.
 * ReliableSupportHandler removes keys from that same cache, which lets a retried request's answer
 * through again.
 */
package reliable;

import core.Message2;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

/** Drops an incoming message that was already delivered (same cmd and seq). */
public class UniqueMessageHandler extends MessageToMessageDecoder<Message2> {
    public final MessageCache cache;

    public UniqueMessageHandler(MessageCache cache) {
        this.cache = cache;
    }

    public static String keyOf(Message2 msg) {
        // For example, cmd 5 with seq 12 gives "5:12".
        return msg.cmd.value + ":" + msg.seq;
    }

    public boolean isDuplicate(Message2 msg) {
        // cache.add returns false for a key already present, and that case counts as a duplicate.
        return !cache.add(keyOf(msg));
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, Message2 msg, List<Object> out) {
        if (!isDuplicate(msg)) {
            out.add(msg);
        }
    }
}
