/*
 * Writes UserRelationEntity objects into an ObjectBox store through the native cursor handle held
 * by the base Cursor class. The Factory builds this cursor for a transaction, and the property ids
 * are copied from the UserRelationEntity_ metadata. put packs every field into one native collect
 * call, then writes the assigned id back onto the entity.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for UserRelationEntity.
 */
public final class UserRelationEntityCursor extends Cursor<UserRelationEntity> {

    /**
     * Registered in UserRelationEntity_ as the cursor factory, so the library can create a cursor
     * per transaction without knowing this type.
     */
    @Internal
    @SuppressWarnings("unchecked")
    public static final class Factory implements CursorFactory<UserRelationEntity> {
        @Override
        public Cursor<UserRelationEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreDartApi) {
            return new UserRelationEntityCursor(tx, cursor, boxStoreDartApi);
        }
    }

    public static final UserRelationEntity_.UserRelationEntityIdGetter ID_GETTER = UserRelationEntity_.__ID_GETTER;

    /**
     * Property ids read from the metadata class; put passes them so the native side knows which
     * column each value fills.
     */
    public final static int __ID_unique = UserRelationEntity_.unique.id;
    public final static int __ID_uid = UserRelationEntity_.uid.id;
    public final static int __ID_timestamp = UserRelationEntity_.timestamp.id;
    public final static int __ID_targetId = UserRelationEntity_.targetId.id;
    public final static int __ID_relation = UserRelationEntity_.relation.id;
    public final static int __ID_greet = UserRelationEntity_.greet.id;

    public UserRelationEntityCursor(Transaction tx, long cursor, BoxStore boxStoreDartApi) {
        super(tx, cursor, UserRelationEntity_.__INSTANCE, boxStoreDartApi);
    }

    @Override
    public long getId(UserRelationEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(UserRelationEntity entity) {
        // A null string gets property id 0 instead of its real id, and an id of 0 marks the slot
        // as empty, so a null unique or relation is left out rather than written.
        String unique = entity.getUnique();
        int __id1 = unique != null ? __ID_unique : 0;
        String relation = entity.getRelation();
        int __id6 = relation != null ? __ID_relation : 0;

        // PUT_FLAG_FIRST and PUT_FLAG_COMPLETE together make this single call the whole put, so
        // every field must fit its slots, and unused slots carry id 0. The entity's current id is
        // passed as the key, and the call returns the id the object is stored under.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, unique, __id6, relation, 0, null, 0, null,
                __ID_timestamp, entity.getTimestamp(),
                __ID_uid, entity.getUid(),
                __ID_targetId, entity.getTargetId(),
                __ID_greet, entity.getGreet(),
                0, 0,0, 0,
                0, 0, 0, 0);
        // Writing the id back lets a later put of the same object address the same record.
        entity.setId(__assignedId);

        return __assignedId;
    }
}
