/*
 * Stores UserFriendEntity objects through an ObjectBox cursor. put reads each property from the
 * entity, pairs it with its property ID from UserFriendEntity_, and streams the values to the
 * native cursor in three ordered calls. It then writes the ID the store returns back into the
 * entity. The nested Factory, held by UserFriendEntity_.__CURSOR_FACTORY, builds this cursor for a
 * transaction.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

public final class UserFriendEntityCursor extends Cursor<UserFriendEntity> {
    public UserFriendEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserFriendEntity_.__INSTANCE, boxStore);
    }
    
    
    public static final UserFriendEntity_.UserFriendEntityIdGetter ID_GETTER = UserFriendEntity_.__ID_GETTER;
    
    /**
     * These are property IDs, not positions: each constant copies the id of a Property in
     * UserFriendEntity_. For example, __ID_headframe_url is 14 even though headframe_url is the
     * ninth property.
     */
    public final static int __ID_unique = UserFriendEntity_.unique.id;
    public final static int __ID_uid = UserFriendEntity_.uid.id;
    public final static int __ID_timestamp = UserFriendEntity_.timestamp.id;
    public final static int __ID_type = UserFriendEntity_.type.id;
    public final static int __ID_targetId = UserFriendEntity_.targetId.id;
    public final static int __ID_nick = UserFriendEntity_.nick.id;
    public final static int __ID_portrait = UserFriendEntity_.portrait.id;
    public final static int __ID_headframe_url = UserFriendEntity_.headframe_url.id;
    public final static int __ID_headframe_dyurl = UserFriendEntity_.headframe_dyurl.id;
    public final static int __ID_gender = UserFriendEntity_.gender.id;
    public final static int __ID_birth = UserFriendEntity_.birth.id;
    public final static int __ID_description = UserFriendEntity_.description.id;
    public final static int __ID_state = UserFriendEntity_.state.id;
    public final static int __ID_relation = UserFriendEntity_.relation.id;
    
    @Override
    public long getId(UserFriendEntity entity) {
        return ID_GETTER.getId(entity);
    }
    
    /**
     * Writes the entity's properties in several parts (flag 1 starts, flag 2 completes).
     *
     * @return The ID assigned by the store
     */
    @Override
    public long put(UserFriendEntity entity) {
        String unique = entity.getUnique();
        // A property ID of 0 marks a slot as empty, so a null string is skipped instead of
        // written. A non-null unique goes out under ID 2.
        int __id2 = unique != null ? __ID_unique : 0;
        String nick = entity.getNick();
        int __id6 = nick != null ? __ID_nick : 0;
        String portrait = entity.getPortrait();
        int __id7 = portrait != null ? __ID_portrait : 0;
        String headframe_url = entity.getHeadframe_url();
        int __id9 = headframe_url != null ? __ID_headframe_url : 0;
        
        // One collect400000 call carries four string slots, so the eight nullable strings need two
        // calls. This first one has flag 1 and key 0, because only the completing call uses the
        // key.
        collect400000(cursor, 0, 1, 
                __id2, unique, __id6, nick, __id7, portrait, __id9, headframe_url);
    
        String headframe_dyurl = entity.getHeadframe_dyurl();
        int __id10 = headframe_dyurl != null ? __ID_headframe_dyurl : 0;
        String birth = entity.getBirth();
        int __id11 = birth != null ? __ID_birth : 0;
        String description = entity.getDescription();
        int __id12 = description != null ? __ID_description : 0;
        String relation = entity.getRelation();
        int __id15 = relation != null ? __ID_relation : 0;
        
        // Flag 0 marks a middle part. It adds four more strings to the same pending object, so it
        // must come after the flag-1 call and before the flag-2 call.
        collect400000(cursor, 0, 0, 
                __id10, headframe_dyurl, __id11, birth, __id12, description, __id15, relation);
    
        // The completing call carries the six numeric properties, with unused slots padded with ID
        // 0, and uses the entity's ID as the key. An ID of 0 makes the store assign a new ID,
        // while any other value overwrites that object.
        long __assignedId = collect313311(cursor, entity.getId(), 2, 
                0, null, 0, null, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_uid, entity.getUid(), __ID_type, entity.getType(), __ID_targetId, entity.getTargetId(), 
                __ID_gender, entity.getGender(), __ID_state, entity.getState(), 0, 0.0f, 0, 0.0);
    
        // Writing the ID back makes a later put of this object update it instead of inserting a
        // copy.
        entity.setId(__assignedId);
        return __assignedId;
    }
    
    @Internal
    public static final class Factory implements CursorFactory<UserFriendEntity> {

        @Override
        public Cursor<UserFriendEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            // Reached through UserFriendEntity_.__CURSOR_FACTORY when the store needs a cursor for
            // this entity.
            return new UserFriendEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
    
}
