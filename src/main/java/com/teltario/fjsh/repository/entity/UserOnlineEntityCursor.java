/*
 * Writes UserOnlineEntity objects to the ObjectBox store. put sends all six persisted values in
 * one native collect call and stores the returned ID back on the entity. The nested factory
 * creates a cursor for each transaction.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} implementation for "UserOnlineEntity" entity.
 */
public final class UserOnlineEntityCursor extends Cursor<UserOnlineEntity> {
    public final static UserOnlineEntity_.UserOnlineEntityIdGetter idGetter = UserOnlineEntity_.__ID_GETTER;

    /**
     * These hold property ids from UserOnlineEntity_, which put pairs with each value.
     */
    public final static int __ID_unique = UserOnlineEntity_.unique.id;
    public final static int __ID_uid = UserOnlineEntity_.uid.id;
    public final static int __ID_timestamp = UserOnlineEntity_.timestamp.id;
    public final static int __ID_online = UserOnlineEntity_.online.id;
    public final static int __ID_message = UserOnlineEntity_.message.id;
    public final static int __ID_invisibleState = UserOnlineEntity_.invisibleState.id;


    public UserOnlineEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserOnlineEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(UserOnlineEntity entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its database and sets the assigned ID on it.
     */
    @Override
    public long put(UserOnlineEntity entity) {
        String unique = entity.getUnique();
        // A null string gets property id 0, so it is left out of the stored object.
        int __id1 = unique != null ? __ID_unique : 0;
        String message = entity.getMessage();
        int __id5 = message != null ? __ID_message : 0;

        // Flag 3 both starts and completes the object in this single call. unique and message fill
        // two string slots, and timestamp, uid and online fill the three long slots.
        // invisibleState takes the first int slot, and the byte array, other int, float and double
        // slots stay empty.
        long assignedId = collect313311(cursor, entity.getId(), 3, __id1, unique, __id5, message,
                0, null, 0, null,
                __ID_timestamp, entity.getTimestamp(), __ID_uid, entity.getUid(), __ID_online, entity.getOnline(),
                __ID_invisibleState, entity.getInvisibleState(),
                0, 0, 0, 0, 0,0, 0, 0);
        // This keeps the entity's ID in step with the stored object, so a later put updates it.
        entity.setId(assignedId);
        return assignedId;
    }

    /** @see io.objectbox.internal.CursorFactory */
    @Internal
    public static final class UserOnlineEntityCursorFactory implements CursorFactory<UserOnlineEntity> {
        @Override
        public Cursor<UserOnlineEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserOnlineEntityCursor(tx, cursor, boxStore);
        }
    }
}
