package app.location.log;

import logging.Logger2;

/**
 * The location library's own log, tagged "IKLocation", through the app's Logger2.
 */
public final class LocatorLog {
    public static final String TAG = "IKLocation";

    private LocatorLog() {
    }

    public static void log(String msg) {
        Logger2.i(TAG, msg);
    }

    public static void warn(String msg) {
        Logger2.w(TAG, msg);
    }
}
