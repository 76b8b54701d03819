/*
 * Describes the OnlineNoticeUserEntity type to ObjectBox: its names, its model entity id, Property
 * objects for its fifteen fields, the id property, the cursor factory and the id getter.
 * OnlineNoticeUserEntityCursor reads its column ids and id getter from these constants. The store
 * gets cursors through getCursorFactory. The property ids here and the slots used in the cursor's
 * collect calls must therefore stay in step.
 */
package com.teltario.fjsh.online_notice;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

/**
 * ENTITY 字段
 */
public final class OnlineNoticeUserEntity_ implements EntityInfo<OnlineNoticeUserEntity> {

    /**
     * getDbName returns this constant and getEntityName returns __ENTITY_NAME; both hold the class
     * name.
     */
    public static final String __DB_NAME = "OnlineNoticeUserEntity";

    /**
     * Returned by getEntityId to identify this entity in the store's model.
     */
    public static final int __ENTITY_ID = 18;

    public static final String __ENTITY_NAME = "OnlineNoticeUserEntity";

    public static final Class<OnlineNoticeUserEntity> __ENTITY_CLASS = OnlineNoticeUserEntity.class;

    /**
     * Built once and handed out by getCursorFactory; each createCursor call on it makes a new
     * OnlineNoticeUserEntityCursor.
     */
    public static final CursorFactory<OnlineNoticeUserEntity> __CURSOR_FACTORY = new OnlineNoticeUserEntityCursor.OnlineNoticeUserEntityCursorFactory();

    /**
     * Also read directly by OnlineNoticeUserEntityCursor.idGetter, so both paths share this one
     * instance.
     */
    @Internal
    static final OnlineNoticeUserEntityIdGetter __ID_GETTER = new OnlineNoticeUserEntityIdGetter();

    /**
     * Must stay above the Property fields, because Java runs static initializers top to bottom;
     * declared below them, each Property would receive null as its entity info.
     */
    public static final OnlineNoticeUserEntity_ __INSTANCE = new OnlineNoticeUserEntity_();

    /**
     * Arguments are the ordinal (its position in __ALL_PROPERTIES), the model property id, the
     * Java type and the name. The extra true marks this as the id property, stored under the db
     * name id.
     */
    public static final Property<OnlineNoticeUserEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal and model id differ: unique sits at ordinal 1 but has property id 13, and the cursor
     * writes it under 13.
     */
    public static final Property<OnlineNoticeUserEntity> unique = new Property<>(__INSTANCE, 1, 13, String.class, "unique");

    public static final Property<OnlineNoticeUserEntity> uid = new Property<>(__INSTANCE, 2, 14, int.class, "uid");

    public static final Property<OnlineNoticeUserEntity> timestamp = new Property<>(__INSTANCE, 3, 15, long.class, "timestamp");

    public static final Property<OnlineNoticeUserEntity> nick = new Property<>(__INSTANCE, 4, 6, String.class, "nick");

    public static final Property<OnlineNoticeUserEntity> portrait = new Property<>(__INSTANCE, 5, 10, String.class, "portrait");

    public static final Property<OnlineNoticeUserEntity> headframe_url = new Property<>(__INSTANCE, 6, 23, String.class, "headframe_url");

    public static final Property<OnlineNoticeUserEntity> headframe_dyurl = new Property<>(__INSTANCE, 7, 24, String.class, "headframe_dyurl");

    public static final Property<OnlineNoticeUserEntity> gender = new Property<>(__INSTANCE, 8, 25, int.class, "gender");

    public static final Property<OnlineNoticeUserEntity> alias = new Property<>(__INSTANCE, 9, 16, String.class, "alias");

    public static final Property<OnlineNoticeUserEntity> readTime = new Property<>(__INSTANCE, 10, 18, long.class, "readTime");

    public static final Property<OnlineNoticeUserEntity> pullServerTime = new Property<>(__INSTANCE, 11, 19, long.class, "pullServerTime");

    public static final Property<OnlineNoticeUserEntity> greet = new Property<>(__INSTANCE, 12, 20, int.class, "greet");

    public static final Property<OnlineNoticeUserEntity> greetTime = new Property<>(__INSTANCE, 13, 21, long.class, "greetTime");

    public static final Property<OnlineNoticeUserEntity> intimacy = new Property<>(__INSTANCE, 14, 22, int.class, "intimacy");

    /**
     * Array order follows the ordinals 0 to 14. The unchecked cast is needed because Java cannot
     * create a generic array directly.
     */
    @SuppressWarnings("unchecked")
    public static final Property<OnlineNoticeUserEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            nick,
            portrait,
            headframe_url,
            headframe_dyurl,
            gender,
            alias,
            readTime,
            pullServerTime,
            greet,
            greetTime,
            intimacy,
    };

    /**
     * The same object as id, returned by getIdProperty.
     */
    public static final Property<OnlineNoticeUserEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<OnlineNoticeUserEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<OnlineNoticeUserEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OnlineNoticeUserEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<OnlineNoticeUserEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<OnlineNoticeUserEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Used by getIdGetter and by the cursor's getId; it returns whatever the entity's getId holds.
     */
    @Internal
    public static final class OnlineNoticeUserEntityIdGetter implements IdGetter<OnlineNoticeUserEntity> {
        @Override
        public long getId(OnlineNoticeUserEntity entity) {
            return entity.getId();
        }
    }

}
