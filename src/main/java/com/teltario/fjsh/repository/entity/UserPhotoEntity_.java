/*
 * Holds ObjectBox's description of UserPhotoEntity: eight properties with ordinals 0 to 7 and ids
 * 1 to 8, the ID property, the shared ID getter and the cursor factory. UserPhotoEntityCursor
 * copies the property ids and the getter from here. The EntityInfo methods return these same
 * static objects to the store. __INSTANCE is declared before the properties because static fields
 * initialise in text order and each Property takes it.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox properties for entity "UserPhotoEntity".
 */
public final class UserPhotoEntity_ implements EntityInfo<UserPhotoEntity> {

    public static final String __DB_NAME = "UserPhotoEntity";

    /**
     * Returned by getEntityId as this type's id in the store.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "UserPhotoEntity";

    public static final Class<UserPhotoEntity> __ENTITY_CLASS = UserPhotoEntity.class;

    public static final CursorFactory<UserPhotoEntity> __CURSOR_FACTORY = new UserPhotoEntityCursor.UserPhotoEntityCursorFactory();

    /**
     * It is package-private and shared with UserPhotoEntityCursor.
     */
    @Internal
    static final UserPhotoEntityIdGetter __ID_GETTER = new UserPhotoEntityIdGetter();

    /**
     * This must precede the Property fields so they receive a non-null owner.
     */
    public final static UserPhotoEntity_ __INSTANCE = new UserPhotoEntity_();

    /**
     * The true argument marks this as the ID property, with "id" as its stored name.
     */
    public final static Property<UserPhotoEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<UserPhotoEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");

    public final static Property<UserPhotoEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");

    public final static Property<UserPhotoEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");

    public final static Property<UserPhotoEntity> url = new Property<>(__INSTANCE, 4, 5, String.class, "url");

    public final static Property<UserPhotoEntity> status = new Property<>(__INSTANCE, 5, 6, int.class, "status");

    public final static Property<UserPhotoEntity> pos = new Property<>(__INSTANCE, 6, 7, int.class, "pos");

    public final static Property<UserPhotoEntity> key = new Property<>(__INSTANCE, 7, 8, String.class, "key");

    /**
     * Ordinals equal positions in this array, from id at 0 through key at 7.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UserPhotoEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            url,
            status,
            pos,
            key
    };

    /**
     * This is the same object as id, returned by getIdProperty.
     */
    public final static Property<UserPhotoEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<UserPhotoEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<UserPhotoEntity>[] getAllProperties() {
        // Returns the shared static array, so changing its elements affects every caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserPhotoEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserPhotoEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserPhotoEntity> getCursorFactory() {
        // The store obtains UserPhotoEntityCursor instances through this factory.
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Lookup object ID from an object.
     */
    @Internal
    public static final class UserPhotoEntityIdGetter implements IdGetter<UserPhotoEntity> {

        @Override
        public long getId(UserPhotoEntity object) {
            // Both the cursor's getId and the store read an object's ID through this method.
            return object.getId();
        }
    }

}
