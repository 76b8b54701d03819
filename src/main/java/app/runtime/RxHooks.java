package app.runtime;

import java.util.Collection;

import logging.Logger2;

import functions.ErrorAction;

import subscriber.Scheduler;

import hooks.ErrorHooks;
import hooks.HookPlugin;
import hooks.ObjectToStringHook;
import hooks.SchedulerHook;

import schedulers.SchedulerFactory;

import executor.ExecutorProvider;

import com.google.common.base.Joiner;

/**
 * Configures RxJava hooks.
 */
@SuppressWarnings("WeakerAccess")
public class RxHooks {
    public static volatile boolean initialized;

    public static String describe(Object obj) {
        return describeSafely(obj);
    }

    public static void onAttachBaseContext() {
        Logger2.info("RxJavaHooks.onAttachBaseContext() start:" + initialized);

        // The flag is set under the lock before any hook is installed. A concurrent second caller
        // therefore returns at once, even while the first is still installing hooks.
        synchronized (RxHooks.class) {
            if (initialized) {
                return;
            }
            initialized = true;
        }

        // These take effect only if the buffer classes have not read them yet. The debug line
        // shows the size actually in use.
        System.setProperty("rx.ring-buffer.size", "1024");
        System.setProperty("rx2.buffer-size", "1024");

        Logger2.debug("rx.ring-buffer.size -> " + rx.internal.util.RxRingBuffer.SIZE);

        HookPlugin.getInstance().setObjectToStringHook(new ObjectToStringHook() {
            @Override
            public String render(Object o) throws InterruptedException {
                if (o == null) {
                    return "null";
                }
                Thread.dumpStack();

                if (o instanceof Collection) {
                    String prefix = o.getClass().getSimpleName();
                    Collection<?> collection = (Collection) o;
                    // An empty ArrayList gives "空集合::ArrayList". A non-empty one gives
                    // "ArrayList::String::" plus its description, naming only the first element's
                    // type.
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

        ErrorHooks.setOnError(new ErrorAction<Throwable>() {
            @Override
            public void call(Throwable t) {
                // Null errors are dropped; only the message is logged, without a stack trace.
                if (t == null) {
                    return;
                }
                Logger2.info(t.getMessage());
            }
        });

        installSchedulerHooks();

        Logger2.info("RxJavaHooks.onAttachBaseContext() done:" + initialized);
    }

    public static void installSchedulerHooks() {
        // Each call wraps whatever executor the provider supplies at that moment.
        HookPlugin.getInstance().setSchedulerHook(new SchedulerHook() {
            @Override
            public Scheduler getComputationScheduler() {
                return SchedulerFactory.from(ExecutorProvider.computationExecutor.get());
            }

            @Override
            public Scheduler getIoScheduler() {
                return SchedulerFactory.from(ExecutorProvider.ioExecutor.get());
            }
        });
    }

    /**
     * Any failure while describing falls back to toString.
     */
    public static String describeSafely(Object obj) {
        try {
            return app.runtime.ObjectDescriber.describe(obj);
        } catch (Throwable t) {
            return obj == null ? "null" : obj.toString();
        }
    }
}
