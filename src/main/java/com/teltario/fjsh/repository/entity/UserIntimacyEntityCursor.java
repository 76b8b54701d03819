/*
 * Writes UserIntimacyEntity objects through an ObjectBox cursor. put pairs each property with its
 * ID from UserIntimacyEntity_, sends everything in a single native call, then stores the returned
 * ID on the entity. The nested Factory, held by UserIntimacyEntity_.__CURSOR_FACTORY, creates the
 * cursor for a transaction.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

public final class UserIntimacyEntityCursor extends Cursor<UserIntimacyEntity> {
    public UserIntimacyEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserIntimacyEntity_.__INSTANCE, boxStore);
    }
    
    
    public static final UserIntimacyEntity_.UserIntimacyEntityIdGetter ID_GETTER = UserIntimacyEntity_.__ID_GETTER;
    
    /**
     * These are property IDs from UserIntimacyEntity_; here each equals ordinal plus one, so
     * __ID_intimacy is 6.
     */
    public final static int __ID_unique = UserIntimacyEntity_.unique.id;
    public final static int __ID_uid = UserIntimacyEntity_.uid.id;
    public final static int __ID_timestamp = UserIntimacyEntity_.timestamp.id;
    public final static int __ID_targetId = UserIntimacyEntity_.targetId.id;
    public final static int __ID_intimacy = UserIntimacyEntity_.intimacy.id;
    public final static int __ID_value = UserIntimacyEntity_.value.id;
    public final static int __ID_points = UserIntimacyEntity_.points.id;
    
    @Override
    public long getId(UserIntimacyEntity entity) {
        return ID_GETTER.getId(entity);
    }
    
    /**
     * Writes all properties in a single call (flag 3: first and complete).
     *
     * @return The ID assigned by the store
     */
    @Override
    public long put(UserIntimacyEntity entity) {
        String unique = entity.getUnique();
        // A null string gets ID 0, so its slot is ignored. A non-null unique is written under ID
        // 2.
        int __id2 = unique != null ? __ID_unique : 0;
        String intimacy = entity.getIntimacy();
        int __id5 = intimacy != null ? __ID_intimacy : 0;
    
        // Two strings and five numbers fit in one collect313311 call, so no partial calls are
        // needed. The entity's ID is the key: 0 asks the store for a new ID, and any other value
        // overwrites that object.
        long __assignedId = collect313311(cursor, entity.getId(), 3, 
                __id2, unique, __id5, intimacy, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_uid, entity.getUid(), __ID_targetId, entity.getTargetId(), 
                __ID_value, entity.getValue(), __ID_points, entity.getPoints(), 0, 0, 0, 0.0f, 0, 0.0);
    
        // Stored back so that a second put of the same object updates it rather than inserting a
        // new one.
        entity.setId(__assignedId);
        return __assignedId;
    }
    
    @Internal
    public static final class Factory implements CursorFactory<UserIntimacyEntity> {

        @Override
        public Cursor<UserIntimacyEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserIntimacyEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
    
}
