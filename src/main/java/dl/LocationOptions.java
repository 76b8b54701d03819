package dl;

import java.util.LinkedHashMap;

/**
 * Options a location kernel starts with: the api key (one for all kernels, or one per kernel name
 * in apiKeys, whose order also picks the default kernel), how old a cached fix may be, the update
 * interval, whether an address is wanted and whether GPS may be used.
 */
public class LocationOptions {
    public String apiKey;
    public LinkedHashMap<String, String> apiKeys;
    /** How long a cached fix stays good, in ms. */
    public long maxAge = 10 * 60 * 1000L;
    public long intervalMs;
    public boolean needAddress;
    /** 1 means GPS is not to be used. */
    public int gpsPolicy;

    public static LocationOptions copy(LocationOptions config) {
        LocationOptions copy = new LocationOptions();
        copy.apiKey = config.apiKey;
        copy.apiKeys = config.apiKeys == null ? null : new LinkedHashMap<>(config.apiKeys);
        copy.maxAge = config.maxAge;
        copy.intervalMs = config.intervalMs;
        copy.needAddress = config.needAddress;
        copy.gpsPolicy = config.gpsPolicy;
        return copy;
    }
}
