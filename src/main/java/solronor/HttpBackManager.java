/*
 * Stores the backup HTTP URIs in private SharedPreferences and hands out one at random.
 * setBackupUris saves a non-empty list, getRandomBackupUri reads it back through an in-memory
 * cache, and clearCache wipes both the preferences and the cache.
 */
package solronor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellara.facade.InKeConnFacade;

import logging.Logger2;

import java.util.Arrays;
import java.util.Random;

public class HttpBackManager {
    /**
     * Built when the class is first loaded, so InKeConnFacade.getContext() must already return a
     * usable context at that point.
     */
    public static final BackupUriStore store = new BackupUriStore(InKeConnFacade.getContext(), "httpBack", "single_backup_uri");
    public static final Random random = new Random();

    public static void clearCache() {
        store.clear2();
    }

    public static void setBackupUris(String[] uris) {
        // A null or empty list is ignored, keeping the previously saved URIs.
        if (uris == null || uris.length < 1) {
            return;
        }
        Logger2.i("HttpBackManager", "HttpBackManager set -> " + Arrays.toString(uris));
        store.saveUris(uris);
    }

    public static String getRandomBackupUri() {
        String[] uris = store.getUris();
        if (uris == null || uris.length < 1) {
            return null;
        }
        // Uniform pick; with three stored URIs each has a one-in-three chance.
        String uri = uris[random.nextInt(uris.length)];
        Logger2.i("HttpBackManager", "HttpBackManager get -> " + uri);
        return uri;
    }

    // Keeps the backup URIs as one comma-joined preference value, cached in memory.
    public static class BackupUriStore {
        public SharedPreferences prefs;
        public String key;
        public volatile String[] cachedUris;

        public BackupUriStore(Context context, String prefName, String key) {
            this.prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            this.key = key;
        }

        @SuppressLint("ApplySharedPref")
        public void clear2() {
            // commit writes synchronously and clears every key in the httpBack file; the cache is
            // then dropped so the next getUris reloads and finds nothing.
            prefs.edit().clear().commit();
            synchronized (this) {
                cachedUris = null;
            }
        }

        public String[] getUris() {
            synchronized (this) {
                // The lock is released while preferences are read, so two threads may both load
                // and store the same content.
                if (cachedUris != null) {
                    return cachedUris;
                }
            }
            String uris2 = prefs.getString(key, null);
            if (TextUtils.isEmpty(uris2)) {
                return null;
            }
            String[] uriArray = uris2.split(",");
            synchronized (this) {
                cachedUris = uriArray;
                return uriArray;
            }
        }

        public void saveUris(String[] uris) {
            StringBuilder uriBuilder = new StringBuilder();
            for (String uri : uris) {
                if (!TextUtils.isEmpty(uri)) {
                    // Each non-empty URI gets a trailing comma, e.g. a, empty, b gives a,b, and
                    // split in getUris drops the trailing empty piece.
                    uriBuilder.append(uri).append(",");
                }
            }
            String uris2 = uriBuilder.toString();
            if (TextUtils.isEmpty(uris2)) {
                return;
            }
            String oldUris = prefs.getString(key, "");
            // An unchanged list skips the write and leaves the cache as it is.
            if (oldUris.equals(uris2)) {
                return;
            }
            prefs.edit().putString(key, uris2).apply();
            synchronized (this) {
                cachedUris = uris;
            }
        }
    }

}
