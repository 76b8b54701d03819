/*
 * Describes the UserRelationEntity table to ObjectBox: its name, entity id and Java class, each
 * property with its ordinal and property id, which property is the id, how to read an object's id
 * and which cursor factory to use. The library reads these through the EntityInfo getters, while
 * UserRelationEntityCursor reads the property ids and the id getter straight from the static
 * fields. All state is static and fixed at class initialization.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UserRelationEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserRelationEntity_ implements EntityInfo<UserRelationEntity> {

    /**
     * Entity id in the store model, reported by getEntityId.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "UserRelationEntity";
    public static final String __DB_NAME = "UserRelationEntity";

    public static final Class<UserRelationEntity> __ENTITY_CLASS = UserRelationEntity.class;

    public static final CursorFactory<UserRelationEntity> __CURSOR_FACTORY = new UserRelationEntityCursor.Factory();

    /**
     * Shared with UserRelationEntityCursor.ID_GETTER, so the cursor and the library read ids the
     * same way.
     */
    @Internal
    static final UserRelationEntityIdGetter __ID_GETTER = new UserRelationEntityIdGetter();

    /**
     * Must be declared before the Property fields. Static fields initialize in text order and each
     * Property takes this instance as its owner, so it would be null if it came later.
     */
    public final static UserRelationEntity_ __INSTANCE = new UserRelationEntity_();

    /**
     * Arguments are owner, ordinal, property id, Java type and name, and for id also an id flag
     * and the database name. Here ordinals run 0 to 6 and property ids 1 to 7, in step.
     */
    public final static io.objectbox.Property<UserRelationEntity> id = 
        new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static io.objectbox.Property<UserRelationEntity> unique =
        new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "unique");
    public final static io.objectbox.Property<UserRelationEntity> uid =
        new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "uid");
    public final static io.objectbox.Property<UserRelationEntity> timestamp =
        new io.objectbox.Property<>(__INSTANCE, 3, 4, long.class, "timestamp");
    public final static io.objectbox.Property<UserRelationEntity> targetId =
        new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "targetId");
    public final static io.objectbox.Property<UserRelationEntity> relation =
        new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "relation");
    public final static io.objectbox.Property<UserRelationEntity> greet =
        new io.objectbox.Property<>(__INSTANCE, 6, 7, int.class, "greet");

    /**
     * Listed in ordinal order, so each property's position in the array equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<UserRelationEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        unique,
        uid,
        timestamp,
        targetId,
        relation,
        greet
    };

    /**
     * Same object as id, returned by getIdProperty.
     */
    public final static io.objectbox.Property<UserRelationEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<UserRelationEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<UserRelationEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<UserRelationEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserRelationEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserRelationEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id through the entity's getter; the cursor's getId delegates here.
     */
    @Internal
    public static final class UserRelationEntityIdGetter implements IdGetter<UserRelationEntity> {
        @Override
        public long getId(UserRelationEntity object) {
            return object.getId();
        }
    }

}
