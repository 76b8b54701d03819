package heartbeat;

/**
 * The per-process heartbeat that AppInitializer starts in every process. Nothing in the tree says
 * what it beats for, so start only records that (and after which delay) it was started.
 */
public final class Heartbeat {
    public static volatile boolean started;
    public static volatile int startDelay;

    private Heartbeat() {
    }

    public static void start(int delay) {
        startDelay = delay;
        started = true;
    }
}
