/*
 * Routes BoxStore's native store calls to MemoryStore: opening a store from its options and model,
 * registering entity classes, beginning write or read transactions, and dropping all data.
 */
package standin.objectbox;

import io.objectbox.BoxStore;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host stand-in for BoxStore's natives (see MemoryStore): an in-memory store per directory. */
@Implements(value = BoxStore.class, isInAndroidSdk = false)
public class ShadowBoxStore {
    @Implementation
    protected static String nativeGetVersion() {
        return "2.9.1-host-stand-in";
    }

    @Implementation
    protected static long nativeCreateWithFlatOptions(byte[] options, byte[] model) {
        // Each call returns a new handle, even for an already open directory.
        return MemoryStore.createStore(options, model);
    }

    @Implementation
    protected static int nativeRegisterEntityClass(long store, String entityName, Class<?> entityClass) {
        return MemoryStore.registerEntityClass(store, entityName, entityClass);
    }

    @Implementation
    protected static long nativeBeginTx(long store) {
        // Write transactions wait for the store's single writer permit.
        return MemoryStore.beginTx(store, false);
    }

    @Implementation
    protected static long nativeBeginReadTx(long store) {
        return MemoryStore.beginTx(store, true);
    }

    @Implementation
    protected static void nativeDropAllData(long store) {
        MemoryStore.Store s = MemoryStore.get(store);
        synchronized (s) {
            // Clears rows and relations of every entity, while last ids stay, so new ids continue
            // after the highest used.
            s.rows.clear();
            s.relations.clear();
        }
    }
}
