/*
 * A single-method source that returns a value of T when asked.
 */
package functions;

public interface ValueProvider<T> {
    T get();
}
