package common;

/**
 * Log sink for the long-connection code (refresh.LogAdapter routes it to Logger2).
 */
public interface LogPrinter {
    void info(String domain, String message);

    void debug(String tag, String message);

    void error(String domain, String message, Throwable throwable);

    void warn(String domain, String message);
}
