package monitor;

import okhttp3.Request;

/**
 * Watches the app's HTTP calls: the tracker holds the request in flight and when it started.
 */
public final class NetworkMonitor {
    public static final NetworkMonitor INSTANCE = new NetworkMonitor();
    public final Tracker tracker = new Tracker();

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public static final class Tracker {
        public volatile Request request;
        public volatile long startTime;

        public void setRequest(Request request) {
            this.request = request;
        }

        public void start() {
            startTime = System.currentTimeMillis();
        }
    }
}
