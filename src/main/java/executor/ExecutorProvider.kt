package executor

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Supplier

/**
 * The app's shared thread pools: one for I/O (grows as needed) and one for computation (one thread
 * a core, at least two), each made on first use.
 */
object ExecutorProvider {

    private val io: ExecutorService by lazy { Executors.newCachedThreadPool(named("io")) }
    private val computation: ExecutorService by lazy {
        Executors.newFixedThreadPool(maxOf(2, Runtime.getRuntime().availableProcessors()), named("computation"))
    }

    @JvmField
    val IO_THREAD_POOL: Supplier<ExecutorService> = Supplier { io }

    @JvmField
    val ioExecutor: Supplier<ExecutorService> = Supplier { io }

    @JvmField
    val computationExecutor: Supplier<ExecutorService> = Supplier { computation }

    @JvmStatic
    fun get(): Executor = io

    private fun named(prefix: String): ThreadFactory {
        val count = AtomicInteger()
        return ThreadFactory { r -> Thread(r, "$prefix-${count.incrementAndGet()}") }
    }
}
