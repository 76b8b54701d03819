/*
 * Performs one-time RxJava 1 setup. onAttachBaseContext, guarded by initialized, sets buffer-size
 * system properties and registers an error handler whose render describes values. It logs uncaught
 * errors through RxJavaHooks.setOnError and replaces the computation and IO schedulers with ones
 * backed by ExecutorProvider executors. describe delegates to describeSafely, which falls back to
 * toString if ObjectDescriber throws.
 */
package app.runtime;

import java.util.Collection;

import logging.Logger2;

import rx.functions.Action1;

import rx.Scheduler;

import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaSchedulersHook;

import rx.schedulers.Schedulers;

import executor.ExecutorProvider;

import com.google.common.base.Joiner;

/**
 * Configures RxJava hooks.
 */
@SuppressWarnings("WeakerAccess")
public class RxHooks {
    /**
     * Set once under the class lock and never reset, so later calls return early.
     */
    public static volatile boolean initialized;

    public static String describe(Object obj) {
        return describeSafely(obj);
    }

    public static void onAttachBaseContext() {
        Logger2.info("RxJavaHooks.onAttachBaseContext() start:" + initialized);

        // Only the check and set are locked; the rest of setup runs outside, so a second caller
        // may return before the first finishes.
        synchronized (RxHooks.class) {
            if (initialized) {
                return;
            }
            initialized = true;
        }

        System.setProperty("rx.ring-buffer.size", "1024");
        System.setProperty("rx2.buffer-size", "1024");

        // Logs the size RxRingBuffer actually uses, showing whether the property above took
        // effect.
        Logger2.debug("rx.ring-buffer.size -> " + rx.internal.util.RxRingBuffer.SIZE);

        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public String render(Object o) throws InterruptedException {
                if (o == null) {
                    return "null";
                }
                // Prints the current stack to standard error on every non-null render.
                Thread.dumpStack();

                // For an ArrayList of strings the result is "ArrayList::String::" followed by its
                // description; an empty collection gives a fixed label plus the class name.
                if (o instanceof Collection) {
                    String prefix = o.getClass().getSimpleName();
                    Collection<?> collection = (Collection) o;
                    if (collection.isEmpty()) {
                        return "空集合" + "::" + prefix;
                    } else {
                        Object item = collection.iterator().next();
                        String elem = item == null ? "null" : item.getClass().getSimpleName();
                        return Joiner.on("::").join(prefix, elem, describe(collection));
                    }
                } else {
                    return describe(o);
                }
            }
        });

        RxJavaHooks.setOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable t) {
                if (t == null) {
                    return;
                }
                // Only the message is logged, without the stack trace; a null throwable is
                // ignored.
                Logger2.info(t.getMessage());
            }
        });

        installSchedulerHooks();

        Logger2.info("RxJavaHooks.onAttachBaseContext() done:" + initialized);
    }

    public static void installSchedulerHooks() {
        RxJavaPlugins.getInstance().registerSchedulersHook(new RxJavaSchedulersHook() {
            @Override
            public Scheduler getComputationScheduler() {
                // Each call wraps the executor from the supplier in a new Scheduler.
                return Schedulers.from(ExecutorProvider.computationExecutor.get());
            }

            @Override
            public Scheduler getIOScheduler() {
                return Schedulers.from(ExecutorProvider.ioExecutor.get());
            }
        });
    }

    public static String describeSafely(Object obj) {
        try {
            return app.runtime.ObjectDescriber.describe(obj);
        } catch (Throwable t) {
            return obj == null ? "null" : obj.toString();
        }
    }
}
