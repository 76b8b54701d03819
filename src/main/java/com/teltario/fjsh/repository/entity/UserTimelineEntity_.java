/*
 * Describes the UserTimelineEntity table to ObjectBox: its name, entity id and Java class, fifteen
 * properties, the id property, the id getter and the cursor factory. The property fields are
 * declared without values and filled by the static block. That block runs after the field
 * initializers above it, so __INSTANCE already exists when each Property is built.
 * UserTimelineEntityCursor reads the property ids from these fields, and the library reads the
 * rest through the EntityInfo getters.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties for entity "UserTimelineEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserTimelineEntity_ implements EntityInfo<UserTimelineEntity> {

    /**
     * Entity id in the store model; getEntityId returns the same number written as a literal.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "UserTimelineEntity";
    public static final String __DB_NAME = "UserTimelineEntity";
    public static final Class<UserTimelineEntity> __ENTITY_CLASS = UserTimelineEntity.class;
    public static final CursorFactory<UserTimelineEntity> __CURSOR_FACTORY = new UserTimelineEntityCursor.Factory();
    @Internal
    static final UserTimelineEntity_.UserTimelineEntityIdGetter __ID_GETTER = new UserTimelineEntity_.UserTimelineEntityIdGetter();
    /**
     * Initialized before the static block runs, since static initializers execute in text order;
     * every Property built there takes it as owner.
     */
    public static final UserTimelineEntity_ __INSTANCE = new UserTimelineEntity_();
    public static final io.objectbox.Property<UserTimelineEntity> id;
    public static final io.objectbox.Property<UserTimelineEntity> unique;
    public static final io.objectbox.Property<UserTimelineEntity> uid;
    public static final io.objectbox.Property<UserTimelineEntity> timestamp;
    public static final io.objectbox.Property<UserTimelineEntity> content;
    public static final io.objectbox.Property<UserTimelineEntity> postId;
    public static final io.objectbox.Property<UserTimelineEntity> createTime;
    public static final io.objectbox.Property<UserTimelineEntity> likeNum;
    public static final io.objectbox.Property<UserTimelineEntity> visitCount;
    public static final io.objectbox.Property<UserTimelineEntity> city;
    public static final io.objectbox.Property<UserTimelineEntity> location;
    public static final io.objectbox.Property<UserTimelineEntity> commentNum;
    public static final io.objectbox.Property<UserTimelineEntity> likeStatus;
    public static final io.objectbox.Property<UserTimelineEntity> isDel;
    public static final io.objectbox.Property<UserTimelineEntity> reviewStatus;
    public static final io.objectbox.Property<UserTimelineEntity>[] __ALL_PROPERTIES;
    public static final io.objectbox.Property<UserTimelineEntity> __ID_PROPERTY;

    /**
     * Public no-argument constructor; __INSTANCE is the instance the metadata and properties refer
     * to.
     */
    public UserTimelineEntity_() {
    }

    @Override
    public String getEntityName() {
        // Same text as __ENTITY_NAME but written as a literal, so changing one means changing the
        // other; getDbName does the same with __DB_NAME.
        return "UserTimelineEntity";
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    @Override
    public Class<UserTimelineEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "UserTimelineEntity";
    }

    @Override
    public io.objectbox.Property<UserTimelineEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<UserTimelineEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserTimelineEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserTimelineEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static {
        // The second argument is the ordinal and the third the property id. Ordinals run 0 to 14
        // in order, but ids do not: visitCount has ordinal 8 and id 14, location 10 and 16, and
        // reviewStatus 14 and 15. This is why the cursor's __ID_ constants take .id rather than a
        // position.
        id = new io.objectbox.Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
        unique = new io.objectbox.Property(__INSTANCE, 1, 2, String.class, "unique");
        uid = new io.objectbox.Property(__INSTANCE, 2, 3, Integer.TYPE, "uid");
        timestamp = new io.objectbox.Property(__INSTANCE, 3, 4, Long.TYPE, "timestamp");
        // content is stored as a String column and converted to and from TimelineContent by
        // TimelineContentConverter; the cursor applies the same converter when writing.
        content = (new io.objectbox.Property(__INSTANCE, 4, 5, String.class, "content", false, "content", TimelineContentConverter.class, TimelineContent.class));
        postId = new io.objectbox.Property(__INSTANCE, 5, 6, String.class, "postId");
        createTime = new io.objectbox.Property(__INSTANCE, 6, 7, Long.TYPE, "createTime");
        likeNum = new io.objectbox.Property(__INSTANCE, 7, 8, Integer.TYPE, "likeNum");
        visitCount = new io.objectbox.Property(__INSTANCE, 8, 14, Integer.TYPE, "visitCount");
        city = new io.objectbox.Property(__INSTANCE, 9, 10, String.class, "city");
        location = new io.objectbox.Property(__INSTANCE, 10, 16, String.class, "location");
        commentNum = new io.objectbox.Property(__INSTANCE, 11, 11, Integer.TYPE, "commentNum");
        likeStatus = new io.objectbox.Property(__INSTANCE, 12, 12, Integer.TYPE, "likeStatus");
        isDel = new io.objectbox.Property(__INSTANCE, 13, 13, Integer.TYPE, "isDel");
        reviewStatus = new io.objectbox.Property(__INSTANCE, 14, 15, Integer.TYPE, "reviewStatus");

        // Kept in ordinal order, so the entry at index 8 is visitCount, whose ordinal is 8 though
        // its property id is 14.
        __ALL_PROPERTIES = new io.objectbox.Property[]{

                id,
                unique,
                uid,
                timestamp,
                content,
                postId,
                createTime,
                likeNum,
                visitCount,
                city,
                location,
                commentNum,
                likeStatus,
                isDel,
                reviewStatus
        };
        // Same object as id; getIdProperty returns it.
        __ID_PROPERTY = id;
    }

    @Internal
    public static final class UserTimelineEntityIdGetter implements IdGetter<UserTimelineEntity> {
        /**
         * Reads the id via the entity's getter; UserTimelineEntityCursor.getId delegates here.
         */
        @Override
        public long getId(UserTimelineEntity object) {
            return object.getId();
        }
    }
}
