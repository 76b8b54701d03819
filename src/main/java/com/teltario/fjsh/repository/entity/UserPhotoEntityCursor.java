/*
 * Writes UserPhotoEntity objects into the ObjectBox store. put passes all seven persisted values
 * in a single native collect call, keyed by the entity's current ID. It then stores the ID the
 * store returns on the entity. The factory makes one cursor for each transaction.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} implementation for "UserPhotoEntity" entity.
 */
public final class UserPhotoEntityCursor extends Cursor<UserPhotoEntity> {
    public final static UserPhotoEntity_.UserPhotoEntityIdGetter idGetter = UserPhotoEntity_.__ID_GETTER;

    /**
     * These hold property ids from UserPhotoEntity_, which put pairs with each value.
     */
    public final static int __ID_unique = UserPhotoEntity_.unique.id;
    public final static int __ID_uid = UserPhotoEntity_.uid.id;
    public final static int __ID_timestamp = UserPhotoEntity_.timestamp.id;
    public final static int __ID_url = UserPhotoEntity_.url.id;
    public final static int __ID_status = UserPhotoEntity_.status.id;
    public final static int __ID_pos = UserPhotoEntity_.pos.id;
    public final static int __ID_key = UserPhotoEntity_.key.id;


    public UserPhotoEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserPhotoEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(UserPhotoEntity entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its database and sets the assigned ID on it.
     */
    @Override
    public long put(UserPhotoEntity entity) {
        String unique = entity.getUnique();
        // Null strings are sent with property id 0 and are not stored.
        int __id1 = unique != null ? __ID_unique : 0;
        String url = entity.getUrl();
        int __id5 = url != null ? __ID_url : 0;
        String key = entity.getKey();
        int __id7 = key != null ? __ID_key : 0;

        // Flag 3 starts and finishes the object in one call, and all three string slots are used
        // (unique, url, key). timestamp, uid and status fill the long slots, with the two ints
        // widened, and pos takes the first int slot. The remaining slots are empty.
        long assignedId = collect313311(cursor, entity.getId(), 3, __id1, unique, __id5, url,
                __id7, key, 0, null,
                __ID_timestamp, entity.getTimestamp(), __ID_uid, entity.getUid(), __ID_status, entity.getStatus(),
                __ID_pos, entity.getPos(),
                0, 0, 0, 0, 0,0, 0, 0);
        // With an entity ID of 0 the store picks a new ID. Setting it here makes the next put
        // update the same object.
        entity.setId(assignedId);
        return assignedId;
    }

    /** @see io.objectbox.internal.CursorFactory */
    @Internal
    public static final class UserPhotoEntityCursorFactory implements CursorFactory<UserPhotoEntity> {
        @Override
        public Cursor<UserPhotoEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call returns a new cursor bound to the given transaction and handle.
            return new UserPhotoEntityCursor(tx, cursor, boxStore);
        }
    }
}
