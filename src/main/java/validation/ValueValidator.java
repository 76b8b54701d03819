/*
 * One yes-or-no check of a value of type T.
 */
package validation;

public interface ValueValidator<T> {
    boolean test(T value);
}
