package app.service;

import com.google.common.base.Supplier;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Looks up the implementation registered for a service type. Modules register a supplier in their
 * attach step (LoginComponent registers the login entry under ShareHandler); callers get it by type.
 */
public final class ServiceLocator {

    private static final ConcurrentHashMap<Class<?>, Supplier<?>> SUPPLIERS = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void registerSupplier(Class<T> type, Supplier<? extends T> supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static <T> T get(Class<T> type) {
        Supplier<?> supplier = SUPPLIERS.get(type);
        if (supplier == null) {
            throw new IllegalStateException("no service registered for " + type.getName());
        }
        return type.cast(supplier.get());
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }

    /** Creates the service now if its supplier has not yet done so. */
    public static <T> T ensure(Class<T> type) {
        return get(type);
    }
}
