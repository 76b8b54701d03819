/*
 * Writes UserLevelEntity objects through an ObjectBox cursor. put collects five nullable strings
 * and twelve numbers, each paired with its property ID from UserLevelEntity_, and sends them in
 * three ordered calls on the same cursor handle. It then stores the returned ID on the entity. The
 * nested Factory, held by UserLevelEntity_.__CURSOR_FACTORY, builds this cursor for a transaction.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

public final class UserLevelEntityCursor extends Cursor<UserLevelEntity> {
    public UserLevelEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserLevelEntity_.__INSTANCE, boxStore);
    }
    
    
    public static final UserLevelEntity_.UserLevelEntityIdGetter ID_GETTER = UserLevelEntity_.__ID_GETTER;
    
    /**
     * These are the stored property IDs, copied from the Property constants in UserLevelEntity_,
     * not the positions of the fields.
     */
    public final static int __ID_unique = UserLevelEntity_.unique.id;
    public final static int __ID_uid = UserLevelEntity_.uid.id;
    public final static int __ID_timestamp = UserLevelEntity_.timestamp.id;
    public final static int __ID_richCurrentValue = UserLevelEntity_.richCurrentValue.id;
    public final static int __ID_richLevel = UserLevelEntity_.richLevel.id;
    public final static int __ID_richNextDiff = UserLevelEntity_.richNextDiff.id;
    /**
     * __ID_richCurrentLevelMax is 17 and __ID_charmCurrentLevelMax is 18, even though they sit
     * among properties numbered 5 to 14. These constants therefore can't be derived from their
     * place in the list.
     */
    public final static int __ID_richCurrentLevelMax = UserLevelEntity_.richCurrentLevelMax.id;
    public final static int __ID_richTotal = UserLevelEntity_.richTotal.id;
    public final static int __ID_richLevelTitle = UserLevelEntity_.richLevelTitle.id;
    public final static int __ID_richImage = UserLevelEntity_.richImage.id;
    public final static int __ID_charmCurrentValue = UserLevelEntity_.charmCurrentValue.id;
    public final static int __ID_charmLevel = UserLevelEntity_.charmLevel.id;
    public final static int __ID_charmNextDiff = UserLevelEntity_.charmNextDiff.id;
    public final static int __ID_charmCurrentLevelMax = UserLevelEntity_.charmCurrentLevelMax.id;
    public final static int __ID_charmTotal = UserLevelEntity_.charmTotal.id;
    public final static int __ID_charmLevelTitle = UserLevelEntity_.charmLevelTitle.id;
    public final static int __ID_charmImage = UserLevelEntity_.charmImage.id;
    
    @Override
    public long getId(UserLevelEntity entity) {
        return ID_GETTER.getId(entity);
    }
    
    /**
     * Writes the entity's properties in several parts (flag 1 starts, flag 2 completes).
     *
     * @return The ID assigned by the store
     */
    @Override
    public long put(UserLevelEntity entity) {
        String unique = entity.getUnique();
        // ID 0 is sent for a null string, so that slot is skipped. A non-null unique is written
        // under ID 2.
        int __id2 = unique != null ? __ID_unique : 0;
        String richLevelTitle = entity.getRichLevelTitle();
        int __id10 = richLevelTitle != null ? __ID_richLevelTitle : 0;
        String richImage = entity.getRichImage();
        int __id11 = richImage != null ? __ID_richImage : 0;
        String charmLevelTitle = entity.getCharmLevelTitle();
        int __id16 = charmLevelTitle != null ? __ID_charmLevelTitle : 0;
        
        // First of three parts (flag 1): four strings fill one collect400000 call. The key stays 0
        // because only the completing call uses it.
        collect400000(cursor, 0, 1, 
                __id2, unique, __id10, richLevelTitle, __id11, richImage, __id16, charmLevelTitle);
    
        String charmImage = entity.getCharmImage();
        int __id17 = charmImage != null ? __ID_charmImage : 0;
        
        // Middle part (flag 0): the fifth string, charmImage, plus the first six numbers. Its
        // result is ignored because no ID is assigned until the object is complete.
        collect313311(cursor, 0, 0, 
                __id17, charmImage, 0, null, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_uid, entity.getUid(), __ID_richCurrentValue, entity.getRichCurrentValue(), 
                __ID_richLevel, entity.getRichLevel(), __ID_richNextDiff, entity.getRichNextDiff(), __ID_richCurrentLevelMax, entity.getRichCurrentLevelMax(), 0, 0.0f, 0, 0.0);
    
        // Final part (flag 2), carrying the remaining six numbers, from richTotal to charmTotal,
        // with the entity's ID as key. An ID of 0 gets a new ID from the store, and any other
        // value overwrites that object. The three calls must run in the order flag 1, then 0, then
        // 2.
        long __assignedId = collect313311(cursor, entity.getId(), 2, 
                0, null, 0, null, 0, null, 0, null, __ID_richTotal, entity.getRichTotal(), __ID_charmCurrentValue, entity.getCharmCurrentValue(), __ID_charmLevel, entity.getCharmLevel(), 
                __ID_charmNextDiff, entity.getCharmNextDiff(), __ID_charmCurrentLevelMax, entity.getCharmCurrentLevelMax(), __ID_charmTotal, entity.getCharmTotal(), 0, 0.0f, 0, 0.0);
    
        // Stored back so that later puts of this object update it instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }
    
    @Internal
    public static final class Factory implements CursorFactory<UserLevelEntity> {

        @Override
        public Cursor<UserLevelEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            // Reached through UserLevelEntity_.__CURSOR_FACTORY when the store opens a cursor for
            // this entity.
            return new UserLevelEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
    
}
