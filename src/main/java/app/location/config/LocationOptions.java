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

    public static LocationOptions copy(LocationOptions from) {
        LocationOptions copy = new LocationOptions();
        if (from != null) {
            copy.interval = from.interval;
            copy.maxAge = from.maxAge;
            copy.apiKey = from.apiKey;
            copy.apiKeys = new LinkedHashMap<>(from.apiKeys);
        }
        return copy;
    }
}
