package yj;

/**
 * One round-trip time measured on the long connection, in ms.
 */
public class RttSample {
    public final double rtt;
    public final long time;

    public RttSample(double rtt) {
        this.rtt = rtt;
        this.time = System.currentTimeMillis();
    }
}
