package app.location.log;

import android.util.Log;

/**
 * Where the location client writes its log lines; Default writes them to logcat.
 */
public interface LogCallback {
    void log(String msg);

    class Default implements LogCallback {
        @Override
        public void log(String msg) {
            Log.i("Location", msg);
        }
    }
}
