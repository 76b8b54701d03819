/*
 * Routes Fresco's work categories onto the app's thread pools. Disk reads and writes, thumbnail
 * production and background tasks go to the io pool, while decoding and lightweight background
 * tasks go to the cpu pool. The four executors are fetched once, at construction.
 */
package app.image;

import com.facebook.imagepipeline.core.ExecutorSupplier;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import threadpool.ThreadPools;

public class PoolExecutorSupplier implements ExecutorSupplier {
    public final Executor backgroundExecutor;
    public final Executor decodeExecutor;
    public final Executor ioExecutor;
    public final Executor lightweightExecutor;

    public PoolExecutorSupplier() {
        this.ioExecutor = ThreadPools.io.get();
        this.decodeExecutor = ThreadPools.cpu.get();
        this.backgroundExecutor = ThreadPools.io.get();
        this.lightweightExecutor = ThreadPools.cpu.get();
    }

    @Override
    public Executor forLocalStorageRead() {
        return this.ioExecutor;
    }

    @Override
    public Executor forLocalStorageWrite() {
        return this.ioExecutor;
    }

    @Override
    public Executor forDecode() {
        return this.decodeExecutor;
    }

    @Override
    public Executor forThumbnailProducer() {
        return this.ioExecutor;
    }

    @Override
    public Executor forBackgroundTasks() {
        return this.backgroundExecutor;
    }

    @Override
    public Executor forLightweightBackgroundTasks() {
        return this.lightweightExecutor;
    }

    @Override
    public ScheduledExecutorService scheduledExecutorServiceForBackgroundTasks() {
        // A new three-thread scheduled pool is created on each call, and nothing in this class
        // keeps or shuts it down.
        return Executors.newScheduledThreadPool(3);
    }
}
