/*
 * Sends the auto-track messages to Logger2 at info, warn and error level, all under the one fixed
 * tag.
 */
package mk;

import logging.Logger2;

/**
 * The auto-track SDK's log, tagged "IKAutoTrack".
 */
public final class TrackLog {
    public static final String TAG = "IKAutoTrack";

    private TrackLog() {
    }

    public static void logInfo(String msg) {
        Logger2.i(TAG, msg);
    }

    public static void logWarn(String msg) {
        Logger2.w(TAG, msg);
    }

    public static void logError(String msg) {
        Logger2.e(TAG, msg);
    }
}
