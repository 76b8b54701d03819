package yj;

/**
 * The network's score from recent round trips: speed (netScore) and steadiness
 * (stabilityScore), each 0 to 100.
 */
public class NetScore {
    public final int netScore;
    public final int stabilityScore;

    public NetScore(int netScore, int stabilityScore) {
        this.netScore = netScore;
        this.stabilityScore = stabilityScore;
    }

    /** "good" from 80, "normal" from 50, else "poor". */
    public String status() {
        if (netScore >= 80) {
            return "good";
        }
        return netScore >= 50 ? "normal" : "poor";
    }
}
