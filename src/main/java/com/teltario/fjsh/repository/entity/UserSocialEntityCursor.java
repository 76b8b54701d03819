/*
 * Writes UserSocialEntity objects into an ObjectBox store and keeps their friends to-many relation
 * in step. put first sends the scalar fields in one native collect call and stores the returned id
 * on the entity. It then attaches the cursor's store to the entity and applies the friends list,
 * so relation links are written against the id just assigned. Property ids and the id getter come
 * from UserSocialEntity_.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for UserSocialEntity.
 */
public final class UserSocialEntityCursor extends Cursor<UserSocialEntity> {

    /**
     * Returned by UserSocialEntity_.getCursorFactory so the library can build this cursor for each
     * transaction.
     */
    @Internal
    @SuppressWarnings("unchecked")
    public static final class Factory implements CursorFactory<UserSocialEntity> {
        @Override
        public Cursor<UserSocialEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreDartApi) {
            return new UserSocialEntityCursor(tx, cursor, boxStoreDartApi);
        }
    }

    public static final UserSocialEntity_.UserSocialEntityIdGetter ID_GETTER = UserSocialEntity_.__ID_GETTER;

    /**
     * Property ids taken from the metadata; put pairs each value with its id.
     */
    public final static int __ID_unique = UserSocialEntity_.unique.id;
    public final static int __ID_uid = UserSocialEntity_.uid.id;
    public final static int __ID_timestamp = UserSocialEntity_.timestamp.id;
    public final static int __ID_numMutual = UserSocialEntity_.numMutual.id;
    public final static int __ID_numFollower = UserSocialEntity_.numFollower.id;
    public final static int __ID_numFollowing = UserSocialEntity_.numFollowing.id;

    public UserSocialEntityCursor(Transaction tx, long cursor, BoxStore boxStoreDartApi) {
        super(tx, cursor, UserSocialEntity_.__INSTANCE, boxStoreDartApi);
    }

    /**
     * Gives the entity the store it needs to resolve its relations.
     */
    public final void attachEntity(UserSocialEntity entity) {
        // boxStoreForEntities is inherited from Cursor; put calls this before handing the entity's
        // friends to checkApplyToManyToDb.
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(UserSocialEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(UserSocialEntity entity) {
        String unique = entity.getUnique();
        // A null unique gets id 0, so that slot is skipped instead of written. The remaining
        // 0/null pairs in the call below are unused slots.
        int __id1 = unique != null ? __ID_unique : 0;

        // The flags make this one call the complete put, with the entity's current id as the key;
        // the returned value is the id the object is stored under.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, unique, 0, null, 0, null, 0, null,
                __ID_timestamp, entity.getTimestamp(),
                __ID_uid, entity.getUid(),
                __ID_numMutual, entity.getNumMutual(),
                __ID_numFollower, entity.getNumFollower(),
                __ID_numFollowing, entity.getNumFollowing(),
                0, 0,
                0, 0, 0, 0);

        // Setting the id and attaching the store both come before the relation step, so friends
        // are linked to the id just assigned.
        entity.setId(__assignedId);
        attachEntity(entity);

        // Writes pending changes in the friends list, whose targets are UserFriendEntity objects.
        checkApplyToManyToDb(entity.getFriends(), UserFriendEntity.class);

        return __assignedId;
    }
}
