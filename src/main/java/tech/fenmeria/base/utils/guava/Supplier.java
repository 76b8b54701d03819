package tech.fenmeria.base.utils.guava;

/** Gives a value when asked (the app's small guava-like utilities). */
public interface Supplier<T> {
    T get();
}
