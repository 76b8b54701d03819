/*
 * Writes UserCavalierEntity objects into ObjectBox storage through three native collect calls on
 * one cursor handle. The first two calls carry four strings each, and the final call carries the
 * numbers and completes the object. Every stored property appears in exactly one call, with
 * property ids taken from UserCavalierEntity_. The nested Factory is how the store builds this
 * cursor for a transaction.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for {@link UserCavalierEntity} objects.
 */
public final class UserCavalierEntityCursor extends Cursor<UserCavalierEntity> {
    public static final UserCavalierEntity_.EntityIdGetter idGetter = UserCavalierEntity_.__ID_GETTER;

    public static final int uniqueId = UserCavalierEntity_.unique.id;
    public static final int uidId = UserCavalierEntity_.uid.id;
    public static final int timestampId = UserCavalierEntity_.timestamp.id;
    public static final int targetIdId = UserCavalierEntity_.targetId.id;
    public static final int nickId = UserCavalierEntity_.nick.id;
    public static final int portraitId = UserCavalierEntity_.portrait.id;
    /**
     * This field is named in camel case while the Property it reads is headframe_url. The value
     * used is that Property's id, 14, not its ordinal.
     */
    public static final int headframeUrlId = UserCavalierEntity_.headframe_url.id;
    public static final int headframeDyurlId = UserCavalierEntity_.headframe_dyurl.id;
    public static final int genderId = UserCavalierEntity_.gender.id;
    public static final int birthId = UserCavalierEntity_.birth.id;
    public static final int descriptionId = UserCavalierEntity_.description.id;
    public static final int valueId = UserCavalierEntity_.value.id;
    public static final int pointId = UserCavalierEntity_.point.id;
    public static final int totalId = UserCavalierEntity_.total.id;


    public UserCavalierEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserCavalierEntity_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(UserCavalierEntity entity) {
        return idGetter.getId(entity);
    }

    // Writes the entity's properties in several chunks; the last call stores the entity and returns its id.
    @Override
    public final long put(UserCavalierEntity entity) {
        String unique = entity.getUnique();
        // A null string gets id 0, which the native call treats as an empty slot; each string
        // below follows this.
        int unique1 = unique != null ? uniqueId : 0;
        String nick = entity.getNick();
        int nick1 = nick != null ? nickId : 0;
        String portrait = entity.getPortrait();
        int portrait1 = portrait != null ? portraitId : 0;
        String headframe_url = entity.getHeadframe_url();
        int headframe_url1 = headframe_url != null ? headframeUrlId : 0;
        // Flag 1 starts a new object. The key is 0 because only the completing call needs the real
        // id.
        collect400000(
                this.cursor, 0, 1,
                unique1, unique,
                nick1, nick,
                portrait1, portrait,
                headframe_url1, headframe_url
        );
        String headframe_dyurl = entity.getHeadframe_dyurl();
        int headframe_dyurl1 = headframe_dyurl != null ? headframeDyurlId : 0;
        String birth = entity.getBirth();
        int birth1 = birth != null ? birthId : 0;
        String description = entity.getDescription();
        int description1 = description != null ? descriptionId : 0;
        String value = entity.getValue();
        int value1 = value != null ? valueId : 0;
        // Flag 0 appends these four strings to the object begun above.
        collect400000(
                this.cursor, 0, 0,
                headframe_dyurl1, headframe_dyurl,
                birth1, birth,
                description1, description,
                value1, value
        );
        // Flag 2 completes the object under entity.getId(), and a new id is assigned when that is
        // 0. timestamp, uid and targetId fill the three long slots, and gender, point and total
        // fill the three int slots. The float and double slots are unused.
        long id = collect313311(
                this.cursor, entity.getId(), 2,
                0, null,
                0, null,
                0, null,
                0, null,
                timestampId, entity.getTimestamp(),
                uidId, entity.getUid(),
                targetIdId, entity.getTargetId(),
                genderId, entity.getGender(),
                pointId, entity.getPoint(),
                totalId, entity.getTotal(),
                0, 0.0F,
                0, 0.0
        );
        // Kept on the entity so the next put of it updates instead of inserting.
        entity.setId(id);

        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<UserCavalierEntity> {
        @Override
        public Cursor<UserCavalierEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserCavalierEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
