/*
 * Queues a runnable to run later on the main thread, even when called from it.
 */
package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class ThreadHelper {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadHelper() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
