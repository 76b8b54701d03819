/*
 * A single-method function that maps a value of T to a result R.
 */
package functions;

public interface Transformer<T, R> {
    R apply(T value);
}
