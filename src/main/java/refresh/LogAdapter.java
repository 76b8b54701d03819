/*
 * Routes LogPrinter calls to Logger2, except debug, which goes straight to android.util.Log; error
 * turns the throwable into stack-trace text and passes it with the message as format arguments.
 */
package refresh;

import android.util.Log;

import common.LogPrinter;

import logging.Logger2;

public class LogAdapter implements LogPrinter {

    @Override
    public void info(String domain, String message) {
        Logger2.i(domain, message);
    }

    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void error(String domain, String message, Throwable throwable) {
        Logger2.error(domain, "%s, exception: %s", message, Log.getStackTraceString(throwable));
    }

    @Override
    public void warn(String domain, String message) {
        Logger2.warn(domain, message);
    }
}
