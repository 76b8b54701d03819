/*
 * Describes UserOnlineEntity to ObjectBox: seven properties with ordinals 0 to 6 and ids 1 to 7,
 * the ID property, the shared ID getter and the cursor factory. UserOnlineEntityCursor reads the
 * property ids and the getter from here. The interface methods return these same static objects to
 * the store. Because static fields initialise in text order, __INSTANCE comes before the
 * properties that take it.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox properties for entity "UserOnlineEntity".
 */
public final class UserOnlineEntity_ implements EntityInfo<UserOnlineEntity> {

    public static final String __DB_NAME = "UserOnlineEntity";

    /**
     * Returned by getEntityId to identify this type in the store.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "UserOnlineEntity";

    public static final Class<UserOnlineEntity> __ENTITY_CLASS = UserOnlineEntity.class;

    public static final CursorFactory<UserOnlineEntity> __CURSOR_FACTORY = new UserOnlineEntityCursor.UserOnlineEntityCursorFactory();

    /**
     * It is package-private so UserOnlineEntityCursor can share this one instance.
     */
    @Internal
    static final UserOnlineEntityIdGetter __ID_GETTER = new UserOnlineEntityIdGetter();

    /**
     * This must stay above the Property fields, which would otherwise receive null as their owner.
     */
    public final static UserOnlineEntity_ __INSTANCE = new UserOnlineEntity_();

    /**
     * true marks id as the ID property, and the last argument is its stored name.
     */
    public final static Property<UserOnlineEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<UserOnlineEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");

    public final static Property<UserOnlineEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");

    public final static Property<UserOnlineEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");

    public final static Property<UserOnlineEntity> online = new Property<>(__INSTANCE, 4, 5, int.class, "online");

    public final static Property<UserOnlineEntity> message = new Property<>(__INSTANCE, 5, 6, String.class, "message");

    public final static Property<UserOnlineEntity> invisibleState = new Property<>(__INSTANCE, 6, 7, int.class, "invisibleState");

    /**
     * Each property's ordinal equals its index here, from id at 0 to invisibleState at 6.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UserOnlineEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            online,
            message,
            invisibleState
    };

    /**
     * This points at the same object as id, so both names refer to one property.
     */
    public final static Property<UserOnlineEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<UserOnlineEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<UserOnlineEntity>[] getAllProperties() {
        // Returns the shared array itself, not a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserOnlineEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserOnlineEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserOnlineEntity> getCursorFactory() {
        // The store uses this factory to create a UserOnlineEntityCursor for each transaction.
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
    public static final class UserOnlineEntityIdGetter implements IdGetter<UserOnlineEntity> {

        @Override
        public long getId(UserOnlineEntity object) {
            // The cursor's getId and the store both read an object's ID through this method.
            return object.getId();
        }
    }

}
