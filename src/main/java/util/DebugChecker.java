package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Whether the app runs as a debuggable build. */
public final class DebugChecker {
    private DebugChecker() {
    }

    public static boolean isDebug(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
