package time;

/**
 * The clock that storage registrations read their timestamps from: the device's wall clock.
 */
public final class TimeSource {
    public static final TimeSource INSTANCE = new TimeSource();

    public static TimeSource getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
