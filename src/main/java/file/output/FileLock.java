/*
 * Lets a thread wait until a per-file counter drops to zero or below. The counter and
 * waiting-thread maps are guarded by locking on the maps themselves, and the constructor that
 * takes maps lets other code share them.
 */
package file.output;

import logging.Logger2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

public class FileLock {

    public static final long POLL_INTERVAL_NANOS = TimeUnit.MILLISECONDS.toNanos(100);
    public final Map<String, AtomicInteger> counters;
    public final Map<String, Thread> waitingThreads;

    public FileLock(Map<String, AtomicInteger> counters, Map<String, Thread> waitingThreads) {
        this.counters = counters;
        this.waitingThreads = waitingThreads;
    }

    public FileLock() {
        this(new HashMap<>(), new HashMap<>());
    }

    public boolean isReleased(AtomicInteger counter) {
        return counter.get() <= 0;
    }

    public void pause() {
        // Parks until unparked or until the poll interval elapses.
        LockSupport.parkNanos(POLL_INTERVAL_NANOS);
    }

    public void waitForRelease(String fileName) {
        final AtomicInteger counter;
        synchronized (counters) {
            counter = counters.get(fileName);
        }

        // Returns at once, without registering the thread, when the file has no counter or the
        // counter is already at or below zero.
        if (counter == null || counter.get() <= 0) {
            return;
        }

        synchronized (waitingThreads) {
            waitingThreads.put(fileName, Thread.currentThread());
        }

        Logger2.info("FileLock", "waitForRelease start " + fileName);

        // Rechecks the counter after each park of up to 100 ms, so a release is noticed within one
        // poll interval.
        while (!isReleased(counter)) {
            pause();
        }

        Logger2.info("FileLock", "waitForRelease finish " + fileName);
    }
}
