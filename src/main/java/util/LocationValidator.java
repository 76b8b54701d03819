package util;

import app.location.model.LocationData;

/**
 * Checks on a location fix: whether it holds real coordinates, and whether it is recent enough.
 */
public final class LocationValidator {
    private LocationValidator() {
    }

    /** True when the fix has coordinates that parse and are not the unknown marker "200". */
    public static boolean isValid(LocationData location) {
        if (location == null) {
            return false;
        }
        try {
            double lat = Double.parseDouble(location.latitude);
            double lng = Double.parseDouble(location.longitude);
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 && !(lat == 0 && lng == 0);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** True when the fix is no older than maxAge milliseconds. */
    public static boolean isWithinRange(LocationData location, long maxAge) {
        return location != null && System.currentTimeMillis() - location.time <= maxAge;
    }
}
