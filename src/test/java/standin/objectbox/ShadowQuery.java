package standin.objectbox;

import io.objectbox.query.Query;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host stand-in for Query's natives (see MemoryStore): conditions evaluated over the in-memory rows. */
@Implements(value = Query.class, isInAndroidSdk = false)
public class ShadowQuery {
    @Implementation
    protected void nativeDestroy(long handle) {
        MemoryStore.handles.remove(handle);
    }

    @Implementation
    protected Object nativeFindFirst(long handle, long cursor) {
        List<Object> l = MemoryStore.find(handle, cursor, 0, 1);
        return l.isEmpty() ? null : l.get(0);
    }

    @Implementation
    protected Object nativeFindUnique(long handle, long cursor) {
        List<Object> l = MemoryStore.find(handle, cursor, 0, 2);
        if (l.size() > 1) throw new io.objectbox.exception.NonUniqueResultException("Query does not have a unique result (more than one result)");
        return l.isEmpty() ? null : l.get(0);
    }

    @Implementation
    protected List<Object> nativeFind(long handle, long cursor, long offset, long limit) {
        return MemoryStore.find(handle, cursor, offset, limit);
    }

    @Implementation
    protected long[] nativeFindIds(long handle, long cursor, long offset, long limit) {
        return MemoryStore.findIds(handle, offset, limit);
    }

    @Implementation
    protected long nativeCount(long handle, long cursor) {
        return MemoryStore.findIds(handle, 0, 0).length;
    }

    @Implementation
    protected long nativeRemove(long handle, long cursor) {
        return MemoryStore.removeQuery(handle, cursor);
    }

    @Implementation
    protected String nativeToString(long handle) {
        return "Query (host stand-in)";
    }
}
