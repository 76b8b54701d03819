package standin.objectbox;

import io.objectbox.query.QueryBuilder;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import standin.objectbox.MemoryStore.Builder;

/**
 * Host stand-in for QueryBuilder's natives (see MemoryStore): each condition is a predicate over a row's values;
 * conditions are ANDed at build unless combined (or/and); order by properties with the DESCENDING and
 * CASE_SENSITIVE flags.
 */
@Implements(value = QueryBuilder.class, isInAndroidSdk = false)
public class ShadowQueryBuilder {
    @Implementation
    protected long nativeCreate(long storeHandle, String entityName) {
        MemoryStore.Store store = MemoryStore.get(storeHandle);
        return MemoryStore.register(new Builder(store, store.entities.get(entityName)));
    }

    @Implementation
    protected void nativeDestroy(long handle) {
        MemoryStore.handles.remove(handle);
    }

    @Implementation
    protected long nativeBuild(long handle) {
        Builder b = MemoryStore.get(handle);
        synchronized (b) {
            return MemoryStore.register(new MemoryStore.Query(b));
        }
    }

    @Implementation
    protected void nativeOrder(long handle, int propertyId, int flags) {
        Builder b = MemoryStore.get(handle);
        synchronized (b) {
            b.orders.add(new int[] {propertyId, flags});
        }
    }

    @Implementation
    protected long nativeCombine(long handle, long condition1, long condition2, boolean combineUsingOr) {
        return MemoryStore.combine(handle, condition1, condition2, combineUsingOr);
    }

    @Implementation
    protected long nativeNull(long handle, int propertyId) {
        return MemoryStore.condition(handle, r -> r.get(propertyId) == null);
    }

    @Implementation
    protected long nativeNotNull(long handle, int propertyId) {
        return MemoryStore.condition(handle, r -> r.get(propertyId) != null);
    }

    @Implementation
    protected long nativeEqual(long handle, int propertyId, long value) {
        return MemoryStore.condition(handle, r -> r.get(propertyId) instanceof Number && ((Number) r.get(propertyId)).longValue() == value);
    }

    @Implementation
    protected long nativeNotEqual(long handle, int propertyId, long value) {
        return MemoryStore.condition(handle, r -> r.get(propertyId) instanceof Number && ((Number) r.get(propertyId)).longValue() != value);
    }

    @Implementation
    protected long nativeLess(long handle, int propertyId, long value, boolean withEqual) {
        return MemoryStore.condition(handle, r -> {
            Object v = r.get(propertyId);
            return v instanceof Number && (withEqual ? ((Number) v).longValue() <= value : ((Number) v).longValue() < value);
        });
    }

    @Implementation
    protected long nativeGreater(long handle, int propertyId, long value, boolean withEqual) {
        return MemoryStore.condition(handle, r -> {
            Object v = r.get(propertyId);
            return v instanceof Number && (withEqual ? ((Number) v).longValue() >= value : ((Number) v).longValue() > value);
        });
    }

    @Implementation
    protected long nativeBetween(long handle, int propertyId, long value1, long value2) {
        return MemoryStore.condition(handle, r -> {
            Object v = r.get(propertyId);
            return v instanceof Number && ((Number) v).longValue() >= value1 && ((Number) v).longValue() <= value2;
        });
    }

    @Implementation
    protected long nativeIn(long handle, int propertyId, int[] values, boolean negate) {
        return MemoryStore.condition(handle, r -> {
            Object v = r.get(propertyId);
            return v instanceof Number && Arrays.stream(values).anyMatch(x -> x == ((Number) v).longValue()) != negate;
        });
    }

    @Implementation
    protected long nativeIn(long handle, int propertyId, long[] values, boolean negate) {
        return MemoryStore.condition(handle, r -> {
            Object v = r.get(propertyId);
            return v instanceof Number && Arrays.stream(values).anyMatch(x -> x == ((Number) v).longValue()) != negate;
        });
    }

    @Implementation
    protected long nativeEqual(long handle, int propertyId, String value, boolean caseSensitive) {
        return MemoryStore.condition(handle, r -> MemoryStore.strEq(r.get(propertyId), value, caseSensitive));
    }

    @Implementation
    protected long nativeNotEqual(long handle, int propertyId, String value, boolean caseSensitive) {
        return MemoryStore.condition(handle, r -> r.get(propertyId) instanceof String && !MemoryStore.strEq(r.get(propertyId), value, caseSensitive));
    }

    @Implementation
    protected long nativeContains(long handle, int propertyId, String value, boolean caseSensitive) {
        return MemoryStore.condition(handle, r -> r.get(propertyId) instanceof String
                && MemoryStore.fold(r.get(propertyId), caseSensitive).contains(MemoryStore.fold(value, caseSensitive)));
    }

    @Implementation
    protected long nativeStartsWith(long handle, int propertyId, String value, boolean caseSensitive) {
        return MemoryStore.condition(handle, r -> r.get(propertyId) instanceof String
                && MemoryStore.fold(r.get(propertyId), caseSensitive).startsWith(MemoryStore.fold(value, caseSensitive)));
    }

    @Implementation
    protected long nativeIn(long handle, int propertyId, String[] values, boolean caseSensitive) {
        return MemoryStore.condition(handle, r -> Arrays.stream(values).anyMatch(x -> MemoryStore.strEq(r.get(propertyId), x, caseSensitive)));
    }

    @Implementation
    protected long nativeLess(long handle, int propertyId, double value, boolean withEqual) {
        return MemoryStore.condition(handle, r -> r.get(propertyId) instanceof Number
                && (withEqual ? ((Number) r.get(propertyId)).doubleValue() <= value : ((Number) r.get(propertyId)).doubleValue() < value));
    }

    @Implementation
    protected long nativeGreater(long handle, int propertyId, double value, boolean withEqual) {
        return MemoryStore.condition(handle, r -> r.get(propertyId) instanceof Number
                && (withEqual ? ((Number) r.get(propertyId)).doubleValue() >= value : ((Number) r.get(propertyId)).doubleValue() > value));
    }
}
