/*
 * Keeps at most one delayed task on a shared executor, all with the same fixed delay; both methods
 * lock the instance, so replacing and dropping never interleave.
 */
package timing;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One pending timeout at a time: schedule() replaces the pending one, cancel() drops it.
 */
public class TimeoutScheduler {
    public final ScheduledExecutorService executor;
    public final long delay;
    public final TimeUnit unit;
    private ScheduledFuture<?> pending;

    public TimeoutScheduler(ScheduledExecutorService executor, long delay, TimeUnit unit) {
        this.executor = executor;
        this.delay = delay;
        this.unit = unit;
    }

    public synchronized void schedule(Runnable task) {
        cancel();
        pending = executor.schedule(task, delay, unit);
    }

    public synchronized void cancel() {
        if (pending != null) {
            // Passing false lets a task that has already started finish; only a task still waiting
            // is stopped.
            pending.cancel(false);
            pending = null;
        }
    }

    public long getDelay() {
        return delay;
    }
}
