package appinfo;

import app.device.AppContext;

/**
 * App facts read from the application context.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * The main process is named after the package.
     */
    public static String getMainProcessName() {
        return AppContext.getContext() == null ? null : AppContext.getPackageName();
    }
}
