package util;

import android.content.Context;

import app.device.AppContext;

/** Log switches of the atom/meta code: debug follows the app's debuggable flag; logging is never turned off. */
public final class LogConfig {
    private LogConfig() {
    }

    public static boolean isDebug() {
        return AppContext.isDebuggable();
    }

    public static boolean isDisabled(Context context) {
        return false;
    }
}
