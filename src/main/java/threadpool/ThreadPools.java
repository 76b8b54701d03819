/*
 * Holds two lazily created executors. io uses a cached pool that grows while tasks wait, and cpu
 * uses a fixed pool of at least two threads, sized by the processor count when the class loads.
 */
package threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared pools: io (unbounded, for disk and network waits) and cpu (one thread a core, for
 * decoding and short work). Each pool is made on its first get().
 */
public final class ThreadPools {

    public static final Pool io = new Pool("io", 0);
    public static final Pool cpu = new Pool("cpu", Math.max(2, Runtime.getRuntime().availableProcessors()));

    private ThreadPools() {
    }

    public static final class Pool {
        private final String name;
        private final int threads;
        /**
         * volatile so that the unlocked first read in get() sees an executor that another thread
         * has fully built and published.
         */
        private volatile ExecutorService executor;

        Pool(String name, int threads) {
            this.name = name;
            this.threads = threads;
        }

        public ExecutorService get() {
            ExecutorService e = executor;
            if (e == null) {
                synchronized (this) {
                    e = executor;
                    if (e == null) {
                        AtomicInteger count = new AtomicInteger();
                        ThreadFactory factory = r -> {
                            // Names count up per pool, e.g. pool-io-1, pool-io-2; daemon threads
                            // do not keep the process alive.
                            Thread t = new Thread(r, "pool-" + name + "-" + count.incrementAndGet());
                            t.setDaemon(true);
                            return t;
                        };
                        // A thread count of 0 selects the cached pool, which is how io is made.
                        e = threads == 0 ? Executors.newCachedThreadPool(factory) : Executors.newFixedThreadPool(threads, factory);
                        executor = e;
                    }
                }
            }
            return e;
        }
    }
}
