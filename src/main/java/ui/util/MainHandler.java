/*
 * Posts and removes runnables on a single Handler bound to the main looper, shared by all callers.
 */
package ui.util;

import android.os.Handler;
import android.os.Looper;

@SuppressWarnings({"UnusedReturnValue"})
public final class MainHandler {
    final static public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean postMainDelayed(Runnable runnable, long delayMillis) {
        // Returns false when the runnable was not queued, as postDelayed reports when the looper
        // is quitting.
        return mainHandler != null && mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeMainCallbacks(final Runnable runnable) {
        if (mainHandler == null) {
            return;
        }
        // Removes every pending post of this same runnable instance.
        mainHandler.removeCallbacks(runnable);
    }
}
