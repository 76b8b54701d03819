package mk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the auto-track SDK's work.
 */
public final class ThreadUtils {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ThreadUtils() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
