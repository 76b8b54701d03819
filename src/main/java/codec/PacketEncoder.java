package codec;

/**
 * The user a connection logs in: uid, and the time (Unix seconds) the handshake's time token is
 * made from.
 */
public class PacketEncoder {
    public final long uid;
    public final long timestamp;

    public PacketEncoder(long uid, long timestamp) {
        this.uid = uid;
        this.timestamp = timestamp;
    }

    public static PacketEncoder encode(long uid) {
        return new PacketEncoder(uid, System.currentTimeMillis() / 1000);
    }

    @Override
    public String toString() {
        return "PacketEncoder{uid=" + uid + "}";
    }
}
