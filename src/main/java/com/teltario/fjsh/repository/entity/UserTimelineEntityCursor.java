/*
 * Writes UserTimelineEntity objects into an ObjectBox store. put spreads the fields over three
 * native collect calls in a fixed order: the first opens the put, the middle one adds more values,
 * and the last closes it and returns the stored id, which is then set on the entity. The content
 * field is turned into its stored form through a TimelineContentConverter held by the cursor.
 * Property ids come from UserTimelineEntity_.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for UserTimelineEntity.
 */
public final class UserTimelineEntityCursor extends Cursor<UserTimelineEntity> {
    /**
     * Shared id getter from the metadata class; getId delegates to it.
     */
    public static final UserTimelineEntity_.UserTimelineEntityIdGetter ID_GETTER = UserTimelineEntity_.__ID_GETTER;
    public final static int __ID_unique = UserTimelineEntity_.unique.id;
    public final static int __ID_uid = UserTimelineEntity_.uid.id;
    public final static int __ID_timestamp = UserTimelineEntity_.timestamp.id;
    public final static int __ID_createTime = UserTimelineEntity_.createTime.id;
    public final static int __ID_likeNum = UserTimelineEntity_.likeNum.id;
    public final static int __ID_visitCount = UserTimelineEntity_.visitCount.id;
    public final static int __ID_commentNum = UserTimelineEntity_.commentNum.id;
    public final static int __ID_likeStatus = UserTimelineEntity_.likeStatus.id;
    public final static int __ID_isDel = UserTimelineEntity_.isDel.id;
    public final static int __ID_reviewStatus = UserTimelineEntity_.reviewStatus.id;
    public final static int __ID_content = UserTimelineEntity_.content.id;
    /**
     * One converter per cursor, used by put to turn TimelineContent into the String value the
     * content property stores.
     */
    public final TimelineContentConverter contentConverter = new TimelineContentConverter();
    public final static int __ID_postId = UserTimelineEntity_.postId.id;
    public final static int __ID_city = UserTimelineEntity_.city.id;
    public final static int __ID_location = UserTimelineEntity_.location.id;

    /**
     * Binds the transaction and native cursor handle to the UserTimelineEntity_ metadata.
     */
    public UserTimelineEntityCursor(Transaction tx, long cursor, BoxStore boxStoreDartApi) {
        super(tx, cursor, UserTimelineEntity_.__INSTANCE, boxStoreDartApi);
    }

    @Override
    public long getId(UserTimelineEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(UserTimelineEntity entity) {
        String unique = entity.getUnique();
        // Each nullable field gets id 0 when null, which marks its slot empty so nothing is
        // written for it. For example, a null city leaves __id10 at 0, and that value is skipped.
        int __id1 = unique != null ? __ID_unique : 0;
        TimelineContent content = entity.getContent();
        // The converter is only called when content is non-null, so it never receives null here.
        int __id5 = content != null ? __ID_content : 0;
        String postId = entity.getPostId();
        int __id6 = postId != null ? __ID_postId : 0;
        String city = entity.getCity();
        int __id10 = city != null ? __ID_city : 0;

        // Key 0 and only PUT_FLAG_FIRST: this call starts the put and takes the four string
        // values, while the id is supplied in the last call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, unique,
                __id5, __id5 != 0 ? contentConverter.convertToDatabaseValue(content) : null,
                __id6, postId,
                __id10, city);

        String location = entity.getLocation();
        int __id11 = location != null ? __ID_location : 0;

        // Flags 0 mark a middle call: it adds location and the numeric fields without starting or
        // ending the put.
        collect313311(cursor, 0, 0,
                __id11, location, 0, null, 0, null, 0, null,
                __ID_timestamp, entity.getTimestamp(),
                __ID_createTime, entity.getCreateTime(),
                __ID_uid, entity.getUid(),
                __ID_likeNum, entity.getLikeNum(),
                __ID_visitCount, entity.getVisitCount(),
                __ID_commentNum, entity.getCommentNum(),
                0, 0, 0, 0);

        // PUT_FLAG_COMPLETE with the entity's current id finishes the put, and only this last call
        // returns the id the object is stored under. The three calls must stay in this order.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_likeStatus, entity.getLikeStatus(),
                __ID_isDel, entity.isDel(),
                __ID_reviewStatus, entity.getReviewStatus(),
                0, 0);

        entity.setId(__assignedId);

        return __assignedId;
    }

    /**
     * Returned by UserTimelineEntity_.getCursorFactory; creates this cursor for a transaction.
     */
    @Internal
    public static final class Factory implements CursorFactory<UserTimelineEntity> {
        @Override
        public Cursor<UserTimelineEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreDartApi) {
            return new UserTimelineEntityCursor(tx, cursor, boxStoreDartApi);
        }
    }
}
