package timing;

/**
 * Posted as a user event when a step got no answer in time: type 0 handshake, 1 login,
 * 2 subscribe; delay is the timeout that ran out.
 */
public class HeartbeatEvent {
    public static final int HANDSHAKE = 0;
    public static final int LOGIN = 1;
    public static final int SUBSCRIBE = 2;

    public final int type;
    public final long delay;

    public HeartbeatEvent(int type, long delay) {
        this.type = type;
        this.delay = delay;
    }

    @Override
    public String toString() {
        return "HeartbeatEvent{type=" + type + ", delay=" + delay + "}";
    }
}
