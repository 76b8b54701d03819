package task;

/**
 * A pending task bound to a host's lifecycle, cancelled when the host stops.
 */
public interface CancellableTask<T> {
    void cancel();
}
