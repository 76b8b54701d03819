package wj;

import java.util.ArrayDeque;

import yj.NetScore;
import yj.RttSample;

/**
 * Scores the network from the last ten round-trip samples: speed from their mean (100 up to
 * 100 ms, falling to 0 at 3000 ms), steadiness from their spread, and the wait score from the
 * latest sample alone.
 */
public class NetQuality {
    public static final int WINDOW = 10;
    public static final NetQuality INSTANCE = new NetQuality();
    public final ArrayDeque<RttSample> samples = new ArrayDeque<>();

    public static NetQuality getInstance() {
        return INSTANCE;
    }

    public synchronized void update(RttSample sample) {
        samples.addLast(sample);
        while (samples.size() > WINDOW) {
            samples.removeFirst();
        }
    }

    public synchronized NetScore getScore() {
        if (samples.isEmpty()) {
            return new NetScore(100, 100);
        }
        double sum = 0;
        for (RttSample sample : samples) {
            sum += sample.rtt;
        }
        double mean = sum / samples.size();
        double variance = 0;
        for (RttSample sample : samples) {
            variance += (sample.rtt - mean) * (sample.rtt - mean);
        }
        double deviation = Math.sqrt(variance / samples.size());
        int stability = (int) Math.max(0, 100 - Math.min(100, deviation / 10));
        return new NetScore(speedScore(mean), stability);
    }

    public synchronized int getWaitScore() {
        return samples.isEmpty() ? 100 : speedScore(samples.peekLast().rtt);
    }

    public static int speedScore(double rtt) {
        if (rtt <= 100) {
            return 100;
        }
        if (rtt >= 3000) {
            return 0;
        }
        return (int) Math.round(100 * (3000 - rtt) / 2900);
    }
}
