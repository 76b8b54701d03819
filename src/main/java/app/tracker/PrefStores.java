/*
 * Typed wrappers around one private SharedPreferences file named "PSGTracker", which is fetched
 * once from the tracker's application context. Each factory method gives a new store that shared
 * instance, a key and a default. A store reads the preferences on every getValue and writes in the
 * background with apply. Setters skip the write when the new value equals the current one. The
 * first factory call fetches the preferences, so Tracker.INSTANCE must already hold an app context
 * by then.
 */
package app.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.github.jalravia.Tracker;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public class PrefStores {

    /**
     * Guava's memoize runs get only on the first call and hands the cached instance to every later
     * caller.
     */
    public static final Supplier<SharedPreferences> sharedPrefs = Suppliers.memoize(new Supplier<SharedPreferences>() {
        @Override
        public SharedPreferences get() {
            return Tracker.INSTANCE.getAppContext().getSharedPreferences("PSGTracker", Context.MODE_PRIVATE);
        }
    });

    public static BooleanStore booleanStore(String key, boolean defaultValue) {
        return new BooleanStore(sharedPrefs.get(), key, defaultValue);
    }

    public static LongStore longStore(String key, long defaultValue) {
        return new LongStore(sharedPrefs.get(), key, defaultValue);
    }

    public static StringStore stringStore(String key, String defaultString) {
        return new StringStore(sharedPrefs.get(), key, defaultString);
    }

    /**
     * A boolean preference bound to one key; reads fall back to defaultValue while the key is
     * absent.
     */
    public static class BooleanStore {

        public final SharedPreferences preferences;
        public final String key;

        public final boolean defaultValue;

        public BooleanStore(SharedPreferences preferences, String key, boolean defaultValue) {
            this.preferences = preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public boolean getValue() {
            return preferences.getBoolean(key, defaultValue);
        }

        public void setValue(boolean value) {
            // The comparison goes through getValue, so setting the default while the key is still
            // absent stores nothing, because getValue already reports the default.
            if (value == getValue()) {
                return;
            }
            // apply updates the in-memory copy at once and persists to disk in the background, so
            // a getValue right afterwards already sees the new value.
            preferences.edit().putBoolean(key, value).apply();
        }

        @Override
        public String toString() {
            return "BooleanStore{" +
                    "defaultValue=" + defaultValue +
                    ", pref=" + preferences +
                    ", key='" + key + '\'' +
                    '}';
        }
    }

    /**
     * The long counterpart of BooleanStore, with the same absent-key default and the same
     * skip-if-equal rule in setValue.
     */
    public static class LongStore {
        public final SharedPreferences preferences;
        public final String key;
        public final long defaultValue;

        public LongStore(SharedPreferences preferences, String key, long defaultValue) {
            this.preferences = preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public long getValue() {
            return preferences.getLong(key, defaultValue);
        }

        public void setValue(long value) {
            if (value == getValue()) {
                return;
            }
            preferences.edit().putLong(key, value).apply();
        }

        @Override
        public String toString() {
            return "LongStore{" +
                    "defaultValue=" + defaultValue +
                    ", pref=" + preferences +
                    ", key='" + key + '\'' +
                    '}';
        }
    }

    public static class StringStore {

        public final SharedPreferences preferences;
        public final String key;
        public final String defaultValue;

        public StringStore(SharedPreferences preferences, String key, String defaultValue) {
            this.preferences = preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public String getValue() {
            return preferences.getString(key, defaultValue);
        }

        public void setValue(String value) {
            // TextUtils.equals treats two nulls as equal, so setting null is a no-op when the key
            // is absent and the default is null.
            if (TextUtils.equals(value, getValue())) {
                return;
            }
            // Writing null through putString removes the key, after which reads return
            // defaultValue again.
            preferences.edit().putString(key, value).apply();
        }

        @Override
        public String toString() {
            return "StringStore{" +
                    "defaultValue='" + defaultValue + '\'' +
                    ", pref=" + preferences +
                    ", key='" + key + '\'' +
                    '}';
        }

    }
}
