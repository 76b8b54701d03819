/*
 * Maps AppConfigEntity objects to ObjectBox's native storage. The static ids copied from
 * AppConfigEntity_ tell the native collect call which property each value belongs to. The nested
 * Factory lets the store build a cursor for a transaction. Reading these property ids triggers
 * AppConfigEntity_'s static setup, so the metadata exists before any put.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for {@link AppConfigEntity} objects.
 */
public final class AppConfigEntityCursor extends Cursor<AppConfigEntity> {
    public static final AppConfigEntity_.EntityIdGetter idGetter = AppConfigEntity_.__ID_GETTER;

    public static final int uniqueId = AppConfigEntity_.unique.id;
    public static final int uidId = AppConfigEntity_.uid.id;
    public static final int timestampId = AppConfigEntity_.timestamp.id;

    public static final int giftId = AppConfigEntity_.gift.id;


    public AppConfigEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppConfigEntity_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(AppConfigEntity entity) {
        return idGetter.getId(entity);
    }

    // Writes the entity's properties in a single call; null strings are skipped and the stored id is returned.
    @Override
    public final long put(AppConfigEntity entity) {
        String unique = entity.getUnique();
        // Property id 0 marks an empty slot, so a null string is left out of the write.
        int unique1 = unique != null ? uniqueId : 0;
        String gift = entity.getGift();
        int gift1 = gift != null ? giftId : 0;
        // Flag 3 marks this call as both the first and the completing chunk. The slots run three
        // strings, one byte array, three longs, three ints, a float and a double, so the int uid
        // travels in a long slot and every unused slot carries id 0.
        long id = collect313311(this.cursor, entity.getId(), 3, unique1, unique, gift1, gift, 0, null, 0, null, timestampId, entity.getTimestamp(), uidId, entity.getUid(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back means a later put of this object updates it instead of inserting a
        // new one.
        entity.setId(id);

        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<AppConfigEntity> {
        @Override
        public Cursor<AppConfigEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AppConfigEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
