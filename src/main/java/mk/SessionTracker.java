package mk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the app has ever started: first start holds until reset() records it.
 */
public class SessionTracker {
    public static final String PREFS = "ik_autotrack";
    public static final String KEY_STARTED = "has_started";
    public final SharedPreferences prefs;

    public SessionTracker(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isFirstStart() {
        return !prefs.getBoolean(KEY_STARTED, false);
    }

    public void reset() {
        prefs.edit().putBoolean(KEY_STARTED, true).apply();
    }
}
