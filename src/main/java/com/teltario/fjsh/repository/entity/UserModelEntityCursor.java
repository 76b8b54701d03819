/*
 * Writes UserModelEntity objects into the ObjectBox store through a native cursor handle. The put
 * method reads each persisted getter and pairs its value with a property id taken from
 * UserModelEntity_. It sends these in six collect calls, which together build one object. Only the
 * last call carries the object's ID and returns the ID the store assigned, and put writes that ID
 * back onto the entity. The nested factory lets the store build one of these cursors for a given
 * transaction.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} implementation for "UserModelEntity" entity.
 */
public final class UserModelEntityCursor extends Cursor<UserModelEntity> {
    /**
     * This is the single getter instance owned by UserModelEntity_, and getId below delegates to
     * it.
     */
    public final static UserModelEntity_.UserModelEntityIdGetter idGetter = UserModelEntity_.__ID_GETTER;

    /**
     * These constants hold property ids, not ordinals. For example, headframe_url sits at ordinal
     * 6 in UserModelEntity_ but has id 25, and the collect calls in put need the id.
     */
    public final static int __ID_unique = UserModelEntity_.unique.id;
    public final static int __ID_uid = UserModelEntity_.uid.id;
    public final static int __ID_timestamp = UserModelEntity_.timestamp.id;
    public final static int __ID_nick = UserModelEntity_.nick.id;
    public final static int __ID_portrait = UserModelEntity_.portrait.id;
    public final static int __ID_headframe_url = UserModelEntity_.headframe_url.id;
    public final static int __ID_headframe_dyurl = UserModelEntity_.headframe_dyurl.id;
    public final static int __ID_gender = UserModelEntity_.gender.id;
    public final static int __ID_hometown = UserModelEntity_.hometown.id;
    public final static int __ID_birth = UserModelEntity_.birth.id;
    public final static int __ID_description = UserModelEntity_.description.id;
    public final static int __ID_timbre = UserModelEntity_.timbre.id;
    public final static int __ID_location = UserModelEntity_.location.id;
    public final static int __ID_official = UserModelEntity_.official.id;
    public final static int __ID_authentication = UserModelEntity_.authentication.id;
    public final static int __ID_authenticationPhoto = UserModelEntity_.authenticationPhoto.id;
    public final static int __ID_rawString = UserModelEntity_.rawString.id;
    public final static int __ID_age = UserModelEntity_.age.id;
    public final static int __ID_constellation = UserModelEntity_.constellation.id;
    public final static int __ID_job = UserModelEntity_.job.id;
    public final static int __ID_incoming = UserModelEntity_.incoming.id;
    public final static int __ID_height = UserModelEntity_.height.id;
    public final static int __ID_role = UserModelEntity_.role.id;
    public final static int __ID_alias = UserModelEntity_.alias.id;
    public final static int __ID_realNameStatus = UserModelEntity_.realNameStatus.id;
    public final static int __ID_registerTime = UserModelEntity_.registerTime.id;
    public final static int __ID_isAdUser = UserModelEntity_.isAdUser.id;
    public final static int __ID_isBan = UserModelEntity_.isBan.id;
    public final static int __ID_videoUrl = UserModelEntity_.videoUrl.id;
    public final static int __ID_videoCoverUrl = UserModelEntity_.videoCoverUrl.id;


    /**
     * The transaction and native cursor handle arrive through the factory below.
     * UserModelEntity_.__INSTANCE supplies the property layout the base cursor works with.
     */
    public UserModelEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserModelEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(UserModelEntity entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its database and sets the assigned ID on it.
     */
    @Override
    public long put(UserModelEntity entity) {
        // A null string is sent with property id 0 instead of its real id, so the value is left
        // out of the stored object rather than written.
        String unique = entity.getUnique();
        int __id1 = unique != null ? __ID_unique : 0;
        String nick = entity.getNick();
        int __id4 = nick != null ? __ID_nick : 0;
        String portrait = entity.getPortrait();
        int __id5 = portrait != null ? __ID_portrait : 0;
        String headframe_url = entity.getHeadframe_url();
        int __id25 = headframe_url != null ? __ID_headframe_url : 0;
        // Flag 1 opens a new object. This call carries four strings and no key, so nothing is
        // written yet.
        collect400000(cursor, 0, 1, __id1, unique, __id4, nick, __id5, portrait, __id25, headframe_url);

        String headframe_dyurl = entity.getHeadframe_dyurl();
        int __id26 = headframe_dyurl != null ? __ID_headframe_dyurl : 0;
        String hometown = entity.getHometown();
        int __id8 = hometown != null ? __ID_hometown : 0;
        String birth = entity.getBirth();
        int __id9 = birth != null ? __ID_birth : 0;
        String description = entity.getDescription();
        int __id10 = description != null ? __ID_description : 0;
        // Flag 0 adds four more strings to the object still being built. These calls must run in
        // this order, between the opening call and the completing one.
        collect400000(cursor, 0, 0, __id26, headframe_dyurl, __id8, hometown, __id9, birth, __id10, description);

        String location = entity.getLocation();
        int __id12 = location != null ? __ID_location : 0;
        String authenticationPhoto = entity.getAuthenticationPhoto();
        int __id15 = authenticationPhoto != null ? __ID_authenticationPhoto : 0;
        String rawString = entity.getRawString();
        int __id16 = rawString != null ? __ID_rawString : 0;
        String constellation = entity.getConstellation();
        int __id18 = constellation != null ? __ID_constellation : 0;
        collect400000(cursor, 0, 0, __id12, location, __id15, authenticationPhoto, __id16, rawString, __id18, constellation);

        String job = entity.getJob();
        int __id20 = job != null ? __ID_job : 0;
        String incoming = entity.getIncoming();
        int __id21 = incoming != null ? __ID_incoming : 0;
        String height = entity.getHeight();
        int __id22 = height != null ? __ID_height : 0;
        String alias = entity.getAlias();
        int __id24 = alias != null ? __ID_alias : 0;
        // This is the last string-only batch. All sixteen strings that can be null have now been
        // sent, except videoUrl and videoCoverUrl.
        collect400000(cursor, 0, 0, __id20, job, __id21, incoming, __id22, height, __id24, alias);

        String videoUrl = entity.getVideoUrl();
        int __id = videoUrl != null ? __ID_videoUrl : 0;
        String videoCoverUrl = entity.getVideoCoverUrl();
        int __id2 = videoCoverUrl != null ? __ID_videoCoverUrl : 0;

        // The slots here are, in order: three strings (the third unused), one byte array (unused),
        // three longs, three ints, one float and one double (both unused). uid is an int passed
        // through a long slot and is widened without loss.
        collect313311(cursor, 0, 0, __id, videoUrl, __id2, videoCoverUrl,
                0, null, 0, null,
                __ID_timestamp, entity.getTimestamp(), __ID_registerTime, entity.getRegisterTime(), __ID_uid, entity.getUid(),
                __ID_gender, entity.getGender(),__ID_timbre, entity.getTimbre(),__ID_official, entity.getOfficial(),
                0, 0, 0, 0);


        // Flag 2 completes the object and writes it under entity.getId(); an ID of 0 makes the
        // store assign a new one. age, role and realNameStatus travel in the long slots. The three
        // booleans become 1 or 0 in the int slots, so isBan true is stored as 1.
        long assignedId = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null,
                0, null, 0, null,
                __ID_age, entity.getAge(), __ID_role, entity.getRole(), __ID_realNameStatus, entity.getRealNameStatus(),
                __ID_authentication, entity.getAuthentication() ? 1 : 0, __ID_isAdUser, entity.isAdUser() ? 1 : 0,
                __ID_isBan, entity.isBan() ? 1 : 0,
                0, 0, 0, 0);
        // Writing the ID back lets a later put of the same instance update the stored object
        // instead of adding another.
        entity.setId(assignedId);
        return assignedId;
    }

    /** @see io.objectbox.internal.CursorFactory */
    @Internal
    public static final class UserModelEntityCursorFactory implements CursorFactory<UserModelEntity> {
        @Override
        public Cursor<UserModelEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call builds a new cursor bound to the given transaction and handle. Cursors
            // share only the static property ids and the id getter.
            return new UserModelEntityCursor(tx, cursor, boxStore);
        }
    }
}
