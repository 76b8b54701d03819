package tech.fenmeria.base.utils.guava;

/**
 * Supplier helpers: {@link #a} asks the delegate once and keeps its value, {@link #b} /
 * {@link #ofInstance} always give the same instance, {@link #c} serialises calls to the delegate.
 */
public final class Suppliers {
    private Suppliers() {
    }

    public static <T> Supplier<T> a(final Supplier<T> delegate) {
        return new Supplier<T>() {
            private volatile boolean initialized;
            private T value;

            @Override
            public T get() {
                if (!initialized) {
                    synchronized (this) {
                        if (!initialized) {
                            value = delegate.get();
                            initialized = true;
                        }
                    }
                }
                return value;
            }
        };
    }

    public static <T> Supplier<T> b(final T instance) {
        return () -> instance;
    }

    public static <T> Supplier<T> ofInstance(final T instance) {
        return b(instance);
    }

    public static <T> Supplier<T> c(final Supplier<T> delegate) {
        return new Supplier<T>() {
            @Override
            public T get() {
                synchronized (delegate) {
                    return delegate.get();
                }
            }
        };
    }
}
