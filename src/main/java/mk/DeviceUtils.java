package mk;

import android.os.Build;

/**
 * Device facts for the auto-track events.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean is64Bit() {
        return Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}
