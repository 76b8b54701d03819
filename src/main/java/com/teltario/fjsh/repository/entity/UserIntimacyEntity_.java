/*
 * Holds the ObjectBox metadata for UserIntimacyEntity in one shared __INSTANCE. It reports the
 * entity name, model ID 12, entity class and ID property, plus the eight Property constants in
 * ordinal order, the ID getter and the cursor factory. UserIntimacyEntityCursor takes its property
 * IDs and ID getter from these constants, and each Property refers back to __INSTANCE.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

public final class UserIntimacyEntity_ implements EntityInfo<UserIntimacyEntity> {

    /**
     * getDbName and getEntityName return their own copies of this string instead of reading the
     * constants, so keep all of them in step.
     */
    public static final String __DB_NAME = "UserIntimacyEntity";
    /**
     * getEntityId repeats the literal 12 rather than reading this constant, so change both
     * together.
     */
    public static final int __ENTITY_ID = 12;
    public static final String __ENTITY_NAME = "UserIntimacyEntity";
    public static final Class<UserIntimacyEntity> __ENTITY_CLASS = UserIntimacyEntity.class;
    public static final CursorFactory<UserIntimacyEntity> __CURSOR_FACTORY = new UserIntimacyEntityCursor.Factory();
    /**
     * Package-private; other packages reach it through UserIntimacyEntityCursor.ID_GETTER.
     */
    @Internal
    static final UserIntimacyEntityIdGetter __ID_GETTER = new UserIntimacyEntityIdGetter();

    /**
     * Declared before the Property fields because each of them is constructed with it. Static
     * initialization runs in textual order, so a later position would pass null.
     */
    public final static UserIntimacyEntity_ __INSTANCE = new UserIntimacyEntity_();

    /**
     * Ordinal 0 with property ID 1. The true flag marks it as the ID property that __ID_PROPERTY
     * and getIdProperty expose.
     */
    public final static Property<UserIntimacyEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<UserIntimacyEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");
    public final static Property<UserIntimacyEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");
    public final static Property<UserIntimacyEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");
    public final static Property<UserIntimacyEntity> targetId = new Property<>(__INSTANCE, 4, 5, int.class, "targetId");
    /**
     * Ordinal 5 with property ID 6, the value that UserIntimacyEntityCursor.__ID_intimacy copies
     * and writes with.
     */
    public final static Property<UserIntimacyEntity> intimacy = new Property<>(__INSTANCE, 5, 6, String.class, "intimacy");
    public final static Property<UserIntimacyEntity> value = new Property<>(__INSTANCE, 6, 7, int.class, "value");
    public final static Property<UserIntimacyEntity> points = new Property<>(__INSTANCE, 7, 8, int.class, "points");
    
    /**
     * Must follow all Property declarations so the array holds no null entries. Its order matches
     * ordinals 0 to 7.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UserIntimacyEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            targetId,
            intimacy,
            value,
            points
    };
    
    public final static Property<UserIntimacyEntity> __ID_PROPERTY = id;
    
    @Override
    public Property<UserIntimacyEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    
    @Override
    public Property<UserIntimacyEntity> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public String getDbName() {
        return "UserIntimacyEntity";
    }
    
    @Override
    public IdGetter<UserIntimacyEntity> getIdGetter() {
        return __ID_GETTER;
    }
    
    @Override
    public CursorFactory<UserIntimacyEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    
    @Override
    public Class<UserIntimacyEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }
    
    @Override
    public String getEntityName() {
        return "UserIntimacyEntity";
    }
    
    @Override
    public int getEntityId() {
        return 12;
    }
    
    @Internal
    public static final class UserIntimacyEntityIdGetter implements IdGetter<UserIntimacyEntity> {
        @Override
        public long getId(UserIntimacyEntity object) {
            return object.getId();
        }
    }
    
}
