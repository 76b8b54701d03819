/*
 * Looks up one key in the app's manifest meta-data bundle, answering null rather than throwing
 * when anything is missing.
 */
package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads a value of the application's manifest meta-data (null when absent). */
public final class MetaDataReader {
    private MetaDataReader() {
    }

    public static String getString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            Object value = metaData.get(key);
            // Non-text values such as integers or booleans come back as their String.valueOf text,
            // e.g. true as "true".
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }
}
