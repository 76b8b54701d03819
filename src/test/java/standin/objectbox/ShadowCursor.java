/*
 * Routes Cursor's native calls to MemoryStore. Writes arrive as collect calls whose id and value
 * slots are flattened into one varargs array, widening ints to long and floats to double so stored
 * numbers are only Long or Double, the forms convert and compare work on. Reads, counts, deletes
 * and relation calls pass the cursor handle through; MemoryStore resolves it to the cursor's
 * transaction, entity and class.
 */
package standin.objectbox;

import io.objectbox.Cursor;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host stand-in for Cursor's natives (see MemoryStore): the collect calls of the generated Cursors' put, reads, removes, relations. */
@Implements(value = Cursor.class, isInAndroidSdk = false)
public class ShadowCursor {
    @Implementation
    protected void nativeDestroy(long cursor) {
        // Only the handle goes; the transaction and stored rows are unaffected.
        MemoryStore.handles.remove(cursor);
    }

    @Implementation
    protected static boolean nativeDeleteEntity(long cursor, long key) {
        // Returns false when no row has that id.
        return MemoryStore.remove(MemoryStore.get(cursor), key);
    }

    @Implementation
    protected void nativeDeleteAll(long cursor) {
        MemoryStore.removeAll(cursor);
    }

    @Implementation
    protected List<Object> nativeGetAllEntities(long cursor) {
        return MemoryStore.getAll(cursor);
    }

    @Implementation
    protected static Object nativeGetEntity(long cursor, long key) {
        return MemoryStore.getEntity(cursor, key);
    }

    @Implementation
    protected long nativeCount(long cursor, long maxCountOrZero) {
        // Zero means no cap.
        return MemoryStore.count(cursor, maxCountOrZero);
    }

    @Implementation
    protected long nativeRenew(long cursor) {
        // The same handle comes back, so the cursor stays bound to the transaction it was created
        // in.
        return cursor;
    }

    @Implementation
    protected int nativePropertyId(long cursor, String propertyValue) {
        MemoryStore.CursorState c = MemoryStore.get(cursor);
        // An unknown property name gives 0.
        return c.entity.propIdByName.getOrDefault(propertyValue, 0);
    }

    @Implementation
    protected void nativeSetBoxStoreForEntities(long cursor, Object boxStore) {
        MemoryStore.CursorState c = MemoryStore.get(cursor);
        c.boxStoreForEntities = boxStore;
    }

    @Implementation
    protected long nativeGetCursorFor(long cursor, int entityId) {
        // The new cursor shares this cursor's transaction but reads another entity.
        return MemoryStore.cursorFor(cursor, entityId);
    }

    @Implementation
    protected List<Object> nativeGetRelationEntities(long cursor, int sourceEntityId, int relationId, long key, boolean backlink) {
        // sourceEntityId is not used; the entities come from this cursor's entity rows.
        return MemoryStore.relationEntities(cursor, relationId, key, backlink);
    }

    @Implementation
    protected long[] nativeGetRelationIds(long cursor, int sourceEntityId, int relationId, long key, boolean backlink) {
        return MemoryStore.relationIds(MemoryStore.get(cursor), relationId, key, backlink);
    }

    @Implementation
    protected void nativeModifyRelations(long cursor, int relationId, long key, long[] targetKeys, boolean remove) {
        MemoryStore.modifyRelations(cursor, relationId, key, targetKeys, remove);
    }

    @Implementation
    protected void nativeModifyRelationsSingle(long cursor, int relationId, long key, long targetKey, boolean remove) {
        // Wrapped in a one-element array so single and bulk changes share one path.
        MemoryStore.modifyRelations(cursor, relationId, key, new long[] {targetKey}, remove);
    }

    @Implementation
    protected static long collect313311(long cursor, long keyIfComplete, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
            int idBA1, byte[] valueBA1,
            int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
            int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
            int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        // Slots a generated Cursor leaves unused carry property id 0, which collect drops; the int
        // casts to long make int properties read back as Long.
        return MemoryStore.collect(cursor, keyIfComplete, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idBA1, valueBA1,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idInt1, (long) valueInt1, idInt2, (long) valueInt2, idInt3, (long) valueInt3,
                idFloat1, (double) valueFloat1, idDouble1, valueDouble1);
    }

    @Implementation
    protected static long collect430000(long cursor, long keyIfComplete, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3, int idStr4, String valueStr4,
            int idBA1, byte[] valueBA1, int idBA2, byte[] valueBA2, int idBA3, byte[] valueBA3) {
        // Strings and byte arrays need no widening.
        return MemoryStore.collect(cursor, keyIfComplete, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4,
                idBA1, valueBA1, idBA2, valueBA2, idBA3, valueBA3);
    }

    @Implementation
    protected static long collect400000(long cursor, long keyIfComplete, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return MemoryStore.collect(cursor, keyIfComplete, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4);
    }

    @Implementation
    protected static long collect002033(long cursor, long keyIfComplete, int flags,
            int idLong1, long valueLong1, int idLong2, long valueLong2,
            int idFloat1, float valueFloat1, int idFloat2, float valueFloat2, int idFloat3, float valueFloat3,
            int idDouble1, double valueDouble1, int idDouble2, double valueDouble2, int idDouble3, double valueDouble3) {
        // Floats widen to double, so float and double properties are stored and compared alike.
        return MemoryStore.collect(cursor, keyIfComplete, flags,
                idLong1, valueLong1, idLong2, valueLong2,
                idFloat1, (double) valueFloat1, idFloat2, (double) valueFloat2, idFloat3, (double) valueFloat3,
                idDouble1, valueDouble1, idDouble2, valueDouble2, idDouble3, valueDouble3);
    }

    @Implementation
    protected static long collect004000(long cursor, long keyIfComplete, int flags,
            int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3, int idLong4, long valueLong4) {
        // Longs pass through as they come.
        return MemoryStore.collect(cursor, keyIfComplete, flags,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idLong4, valueLong4);
    }
}
