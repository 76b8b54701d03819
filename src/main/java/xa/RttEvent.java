package xa;

/**
 * A round-trip time measured on the long connection (a heartbeat and its answer), in ms.
 */
public class RttEvent {
    public final long rtt;

    public RttEvent(long rtt) {
        this.rtt = rtt;
    }
}
