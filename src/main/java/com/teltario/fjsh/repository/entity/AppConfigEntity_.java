/*
 * Describes the AppConfigEntity type to ObjectBox: its name, numeric entity id, class, id
 * property, every stored property, and the factory and id getter the store uses to build cursors
 * and read ids. The EntityInfo methods only return these static constants. AppConfigEntityCursor
 * reads its property ids from the Property fields below, so the numbers here decide where each
 * value is written.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AppConfigEntity".
 */
public final class AppConfigEntity_ implements EntityInfo<AppConfigEntity> {

    public static final String __DB_NAME = "AppConfigEntity";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "AppConfigEntity";

    public static final Class<AppConfigEntity> __ENTITY_CLASS = AppConfigEntity.class;

    public static final CursorFactory<AppConfigEntity> __CURSOR_FACTORY = new AppConfigEntityCursor.Factory();

    @Internal
    static final EntityIdGetter __ID_GETTER = new EntityIdGetter();

    /**
     * This must be created before the Property fields. Static fields initialize in textual order
     * and each Property takes __INSTANCE, so if they were declared above it they would receive
     * null.
     */
    public final static AppConfigEntity_ __INSTANCE = new AppConfigEntity_();

    /**
     * The arguments are the ordinal, the property id, the Java type and the name. The trailing
     * true and "id" mark this as the id property under that stored name.
     */
    public final static Property<AppConfigEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<AppConfigEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");

    public final static Property<AppConfigEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");

    public final static Property<AppConfigEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");

    /**
     * This property has ordinal 4 but property id 6; the two numbers are independent, and the
     * cursor writes by id.
     */
    public final static Property<AppConfigEntity> gift = new Property<>(__INSTANCE, 4, 6, String.class, "gift");

    @SuppressWarnings("unchecked")
    public final static Property<AppConfigEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        unique,
        uid,
        timestamp,
        gift,
    };

    public final static Property<AppConfigEntity> __ID_PROPERTY = id;

    @Override
    public Property<AppConfigEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppConfigEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<AppConfigEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<AppConfigEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<AppConfigEntity> getEntityClass() {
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

    @Internal
    public static final class EntityIdGetter implements IdGetter<AppConfigEntity> {
        @Override
        public long getId(AppConfigEntity object) {
            return object.getId();
        }
    }

}
