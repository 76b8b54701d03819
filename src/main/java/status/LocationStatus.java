/*
 * Tells whether a given location provider is on by asking the platform LocationManager for each
 * check.
 */
package status;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the device's GPS and network location services are switched on.
 */
public final class LocationStatus {
    private LocationStatus() {
    }

    public static boolean isGpsEnabled(Context context) {
        return isEnabled(context, LocationManager.GPS_PROVIDER);
    }

    public static boolean isNetworkEnabled(Context context) {
        return isEnabled(context, LocationManager.NETWORK_PROVIDER);
    }

    /**
     * A missing service or a query that throws reads as switched off, so a failing check gives
     * false instead of an exception.
     */
    private static boolean isEnabled(Context context, String provider) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            return manager != null && manager.isProviderEnabled(provider);
        } catch (Exception e) {
            return false;
        }
    }
}
