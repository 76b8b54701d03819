package app.location.config;

import java.util.LinkedHashMap;

/**
 * Settings of the location client: the update interval and the age after which a last-known fix
 * is stale (both in milliseconds), and the locator api key (apiKeys: one key per locator name).
 */
public class LocationOptions {
    public int interval = 30 * 60 * 1000;
    public long maxAge = 30 * 60 * 1000;
    public String apiKey = "";
    public LinkedHashMap<String, String> apiKeys = new LinkedHashMap<>();
    /** Whether a kernel should also resolve the address. */
    public boolean needAddress;
    /** 1 means a kernel is not to use GPS. */
    public int gpsPolicy;

    public static LocationOptions copy(LocationOptions from) {
        LocationOptions copy = new LocationOptions();
        if (from != null) {
            copy.interval = from.interval;
            copy.maxAge = from.maxAge;
            copy.apiKey = from.apiKey;
            copy.apiKeys = new LinkedHashMap<>(from.apiKeys);
            copy.needAddress = from.needAddress;
            copy.gpsPolicy = from.gpsPolicy;
        }
        return copy;
    }
}
