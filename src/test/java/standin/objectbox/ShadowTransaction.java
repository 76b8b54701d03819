package standin.objectbox;

import io.objectbox.Transaction;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Host stand-in for Transaction's natives (see MemoryStore): writes go to the store at once; commit reports the changed entity types. */
@Implements(value = Transaction.class, isInAndroidSdk = false)
public class ShadowTransaction {
    @RealObject
    private Transaction real;

    private static MemoryStore.Tx tx(long handle) {
        return MemoryStore.get(handle);
    }

    @Implementation
    protected void nativeDestroy(long handle) {
        Object o = MemoryStore.handles.remove(handle);
        if (o instanceof MemoryStore.Tx) ((MemoryStore.Tx) o).endWrite();
    }

    @Implementation
    protected int[] nativeCommit(long handle) {
        MemoryStore.Tx t = tx(handle);
        int[] changed = t.changed.stream().mapToInt(Integer::intValue).toArray();
        t.changed.clear();
        t.active = false;
        t.endWrite();
        return changed;
    }

    @Implementation
    protected void nativeAbort(long handle) {
        MemoryStore.Tx t = tx(handle);
        t.active = false;
        t.endWrite();
    }

    @Implementation
    protected void nativeReset(long handle) {
        MemoryStore.Tx t = tx(handle);
        t.changed.clear();
        t.active = true;
    }

    @Implementation
    protected void nativeRecycle(long handle) {
        MemoryStore.Tx t = tx(handle);
        t.recycled = true;
        t.active = false;
    }

    @Implementation
    protected void nativeRenew(long handle) {
        MemoryStore.Tx t = tx(handle);
        t.recycled = false;
        t.active = true;
    }

    @Implementation
    protected long nativeCreateCursor(long handle, String entityName, Class<?> entityClass) {
        return MemoryStore.createCursor(handle, real.getStore(), entityName, entityClass);
    }

    @Implementation
    protected boolean nativeIsActive(long handle) {
        return tx(handle).active;
    }

    @Implementation
    protected boolean nativeIsOwnerThread(long handle) {
        return true;
    }

    @Implementation
    protected boolean nativeIsRecycled(long handle) {
        return tx(handle).recycled;
    }

    @Implementation
    protected boolean nativeIsReadOnly(long handle) {
        return tx(handle).readOnly;
    }
}
