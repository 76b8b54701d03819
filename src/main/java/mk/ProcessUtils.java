package mk;

import android.content.Context;

/**
 * Whether this is the app's main process (the one named after the package).
 */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static boolean isMainProcess(Context context) {
        return app.runtime.ProcessUtils.isMainProcess();
    }
}
