package util;

import ll.LocationData;

/**
 * Checks on a cached fix: that it holds coordinates, and that it is no older than a given age.
 */
public final class LocationValidator {
    private LocationValidator() {
    }

    public static boolean isValid(LocationData data) {
        return data != null && data.isAvailable();
    }

    public static boolean isWithinRange(LocationData data, long maxAgeMs) {
        return data != null && System.currentTimeMillis() - data.time <= maxAgeMs;
    }
}
