package app.location.log;

/**
 * Where the location library's log lines go; Default hands them to LocatorLog.
 */
public interface LogCallback {
    void log(String msg);

    class Default implements LogCallback {
        @Override
        public void log(String msg) {
            LocatorLog.log(msg);
        }
    }
}
