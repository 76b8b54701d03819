/*
 * Writes OnlineNoticeUserEntity objects into the ObjectBox store. put flattens an entity's fields
 * into three native collect calls, keyed by the property ids that OnlineNoticeUserEntity_
 * declares. The last call returns the stored id, which is written back into the entity. The nested
 * factory lets the store build one cursor per transaction and native cursor handle.
 */
package com.teltario.fjsh.online_notice;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

/**
 * CURSOR 实体操作工具
 */
public final class OnlineNoticeUserEntityCursor extends Cursor<OnlineNoticeUserEntity> {
    /**
     * Same instance as OnlineNoticeUserEntity_.__ID_GETTER, so getId here and the entity info read
     * the id the same way, through entity.getId().
     */
    public static final OnlineNoticeUserEntity_.OnlineNoticeUserEntityIdGetter idGetter = OnlineNoticeUserEntity_.__ID_GETTER;

    /**
     * Each column id is the model property id (the third Property argument), not the ordinal; e.g.
     * uniqueColumn is 13 and uidColumn is 14.
     */
    public final static int uniqueColumn = OnlineNoticeUserEntity_.unique.id;
    public final static int uidColumn = OnlineNoticeUserEntity_.uid.id;
    public final static int timestampColumn = OnlineNoticeUserEntity_.timestamp.id;
    public final static int nickColumn = OnlineNoticeUserEntity_.nick.id;
    public final static int portraitColumn = OnlineNoticeUserEntity_.portrait.id;
    public final static int headframeUrlColumn = OnlineNoticeUserEntity_.headframe_url.id;
    public final static int headframeDyurlColumn = OnlineNoticeUserEntity_.headframe_dyurl.id;
    public final static int genderColumn = OnlineNoticeUserEntity_.gender.id;
    public final static int aliasColumn = OnlineNoticeUserEntity_.alias.id;
    public final static int readTimeColumn = OnlineNoticeUserEntity_.readTime.id;
    public final static int pullServerTimeColumn = OnlineNoticeUserEntity_.pullServerTime.id;
    public final static int greetColumn = OnlineNoticeUserEntity_.greet.id;
    public final static int greetTimeColumn = OnlineNoticeUserEntity_.greetTime.id;
    public final static int intimacyColumn = OnlineNoticeUserEntity_.intimacy.id;

    public OnlineNoticeUserEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OnlineNoticeUserEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(OnlineNoticeUserEntity entity) {
        return idGetter.getId(entity);
    }

    /**
     * 添加
     */
    @Override
    public long put(OnlineNoticeUserEntity entity) {
        // A string property is passed with id 0 when its value is null, so the collect call leaves
        // that slot out instead of writing it; e.g. a null nick makes __id3 0.
        String unique = entity.getUnique();
        int __id1 = unique != null ? uniqueColumn : 0;
        String nick = entity.getNick();
        int __id3 = nick != null ? nickColumn : 0;
        String portrait = entity.getPortrait();
        int __id4 = portrait != null ? portraitColumn : 0;
        String headframe_url = entity.getHeadframe_url();
        int __id5 = headframe_url != null ? headframeUrlColumn : 0;

        // First of three calls for one object, with flag 1 opening the put. The key argument only
        // matters on the completing call. The four slots carry unique, nick, portrait and
        // headframe_url.
        collect400000(cursor,
                0,
                1,
                __id1,
                unique,
                __id3,
                nick,
                __id4,
                portrait,
                __id5,
                headframe_url);

        String headframe_dyurl = entity.getHeadframe_dyurl();
        int __id6 = headframe_dyurl != null ? headframeDyurlColumn : 0;

        String alias = entity.getAlias();
        int __id7 = alias != null ? aliasColumn : 0;

        // Middle call, with flag 0. Its slots are two strings, unused string and byte-array slots,
        // three longs (timestamp, readTime, pullServerTime), three ints (uid, gender, greet), then
        // unused float and double slots. Slots with id 0 are not written.
        collect313311(cursor,
                0,
                0,
                __id6,
                headframe_dyurl,
                __id7,
                alias,
                0,
                null,
                0,
                null,
                timestampColumn,
                entity.getTimestamp(),
                readTimeColumn,
                entity.getReadTime(),
                pullServerTimeColumn,
                entity.getPullServerTime(),
                uidColumn,
                entity.getUid(),
                genderColumn,
                entity.getGender(),
                greetColumn,
                entity.getGreet(),
                0,
                0,
                0,
                0);
        // Flag 2 completes the put, using the entity's current id as key, and greetTime and
        // intimacy fill two long slots. An id of 0 makes ObjectBox assign a new id, while an
        // existing id overwrites that object; either way the resulting id is returned.
        long id = collect004000(cursor,
                entity.getId(),
                2,
                greetTimeColumn,
                entity.getGreetTime(),
                intimacyColumn,
                entity.getIntimacy(),
                0,
                0,
                0,
                0);
        // Writing the id back makes a later put of the same object update it rather than insert a
        // second one.
        entity.setId(id);
        return id;
    }

    /**
     * 工厂实现类
     */
    @Internal
    public static final class OnlineNoticeUserEntityCursorFactory implements CursorFactory<OnlineNoticeUserEntity> {
        @Override
        public Cursor<OnlineNoticeUserEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Reached through OnlineNoticeUserEntity_.__CURSOR_FACTORY; builds a fresh cursor
            // around the given transaction and native handle on every call.
            return new OnlineNoticeUserEntityCursor(tx, cursor, boxStore);
        }
    }

}
