/*
 * Supplies the ObjectBox metadata for UserCavalierEntity: name, entity id, class, cursor factory,
 * id getter, and one Property per stored field, each returned unchanged by the EntityInfo methods.
 * UserCavalierEntityCursor reads the ids of these Property objects to address its writes. Ordinals
 * and property ids diverge from headframe_url on, and the cursor addresses storage by id, not by
 * position.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UserCavalierEntity".
 */
public final class UserCavalierEntity_ implements EntityInfo<UserCavalierEntity> {

    public static final String __DB_NAME = "UserCavalierEntity";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "UserCavalierEntity";

    public static final Class<UserCavalierEntity> __ENTITY_CLASS = UserCavalierEntity.class;

    public static final CursorFactory<UserCavalierEntity> __CURSOR_FACTORY = new UserCavalierEntityCursor.Factory();

    @Internal
    static final EntityIdGetter __ID_GETTER = new EntityIdGetter();

    /**
     * Declared before the Property fields because each of them is constructed with __INSTANCE, and
     * static fields are initialized in textual order.
     */
    public final static UserCavalierEntity_ __INSTANCE = new UserCavalierEntity_();

    /**
     * true and "id" mark this long field as the id property; its ordinal is 0 and its property id
     * is 1.
     */
    public final static Property<UserCavalierEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<UserCavalierEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");

    public final static Property<UserCavalierEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");

    public final static Property<UserCavalierEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");

    public final static Property<UserCavalierEntity> targetId = new Property<>(__INSTANCE, 4, 5, int.class, "targetId");

    public final static Property<UserCavalierEntity> nick = new Property<>(__INSTANCE, 5, 6, String.class, "nick");

    public final static Property<UserCavalierEntity> portrait = new Property<>(__INSTANCE, 6, 7, String.class, "portrait");

    /**
     * Ordinal 7 but property id 14. headframe_dyurl likewise pairs ordinal 8 with id 15, while
     * gender through total carry ids 8 to 13 at ordinals 9 to 14.
     */
    public final static Property<UserCavalierEntity> headframe_url = new Property<>(__INSTANCE, 7, 14, String.class, "headframe_url");

    public final static Property<UserCavalierEntity> headframe_dyurl = new Property<>(__INSTANCE, 8, 15, String.class, "headframe_dyurl");

    public final static Property<UserCavalierEntity> gender = new Property<>(__INSTANCE, 9, 8, int.class, "gender");

    /**
     * birth is stored as a String, so the cursor sends it through a string slot rather than a
     * numeric one.
     */
    public final static Property<UserCavalierEntity> birth = new Property<>(__INSTANCE, 10, 9, String.class, "birth");

    public final static Property<UserCavalierEntity> description = new Property<>(__INSTANCE, 11, 10, String.class, "description");

    public final static Property<UserCavalierEntity> value = new Property<>(__INSTANCE, 12, 11, String.class, "value");

    public final static Property<UserCavalierEntity> point = new Property<>(__INSTANCE, 13, 12, int.class, "point");

    public final static Property<UserCavalierEntity> total = new Property<>(__INSTANCE, 14, 13, int.class, "total");

    @SuppressWarnings("unchecked")
    public final static Property<UserCavalierEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        unique,
        uid,
        timestamp,
        targetId,
        nick,
        portrait,
        headframe_url,
        headframe_dyurl,
        gender,
        birth,
        description,
        value,
        point,
        total,
    };

    public final static Property<UserCavalierEntity> __ID_PROPERTY = id;

    @Override
    public Property<UserCavalierEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserCavalierEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<UserCavalierEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<UserCavalierEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<UserCavalierEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id through the entity's getter; UserCavalierEntityCursor.getId and getIdGetter
     * both use the single __ID_GETTER instance.
     */
    @Internal
    public static final class EntityIdGetter implements IdGetter<UserCavalierEntity> {
        @Override
        public long getId(UserCavalierEntity object) {
            return object.getId();
        }
    }

}
