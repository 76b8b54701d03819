package util;

import android.content.Context;

/** Reads one app configuration value (kept in the manifest meta-data); null when absent. */
public final class ConfigReader {
    private ConfigReader() {
    }

    public static String getString(Context context, String key) {
        return MetaDataReader.getString(context, key);
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }
}
