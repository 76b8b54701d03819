package timing;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Backoff for retries: the first retry waits initialMs, each next one factor times longer, at most
 * maxMs; reset() starts again from initialMs.
 */
public class RetryPolicy {
    public final long initialMs;
    public final float factor;
    public final long maxMs;
    private long nextMs;
    private ScheduledFuture<?> pending;

    public RetryPolicy(long initialMs, float factor, long maxMs) {
        this.initialMs = initialMs;
        this.factor = factor;
        this.maxMs = maxMs;
        this.nextMs = initialMs;
    }

    public synchronized void retry(ScheduledExecutorService executor, Runnable task) {
        cancel();
        pending = executor.schedule(task, nextMs, TimeUnit.MILLISECONDS);
        nextMs = Math.min(maxMs, (long) (nextMs * factor));
    }

    public synchronized void reset() {
        nextMs = initialMs;
    }

    public synchronized void cancel() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
    }
}
