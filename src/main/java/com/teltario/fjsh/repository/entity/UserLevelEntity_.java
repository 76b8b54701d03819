/*
 * Supplies ObjectBox with the metadata for UserLevelEntity through a shared __INSTANCE. It reports
 * the entity name, model ID 11, entity class, ID property, eighteen Property constants, the ID
 * getter and the cursor factory. Every Property refers back to __INSTANCE, and
 * UserLevelEntityCursor reads its property IDs and ID getter from here.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

public final class UserLevelEntity_ implements EntityInfo<UserLevelEntity> {

    /**
     * getDbName and getEntityName return their own copies of this string rather than these
     * constants, so a rename must touch all of them.
     */
    public static final String __DB_NAME = "UserLevelEntity";
    /**
     * getEntityId returns the literal 11, so it must match this constant.
     */
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "UserLevelEntity";
    public static final Class<UserLevelEntity> __ENTITY_CLASS = UserLevelEntity.class;
    public static final CursorFactory<UserLevelEntity> __CURSOR_FACTORY = new UserLevelEntityCursor.Factory();
    /**
     * Package-private; from outside the package it is reached through
     * UserLevelEntityCursor.ID_GETTER.
     */
    @Internal
    static final UserLevelEntityIdGetter __ID_GETTER = new UserLevelEntityIdGetter();

    /**
     * Declared ahead of the Property fields, which are built from it. Static initialization runs
     * top to bottom, so placing it later would give them null.
     */
    public final static UserLevelEntity_ __INSTANCE = new UserLevelEntity_();

    /**
     * The two numbers are the ordinal and the stored property ID, and true marks the ID property.
     * From here through richNextDiff, the ID is ordinal plus one.
     */
    public final static Property<UserLevelEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<UserLevelEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");
    public final static Property<UserLevelEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");
    public final static Property<UserLevelEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");
    public final static Property<UserLevelEntity> richCurrentValue = new Property<>(__INSTANCE, 4, 5, int.class, "richCurrentValue");
    public final static Property<UserLevelEntity> richLevel = new Property<>(__INSTANCE, 5, 6, int.class, "richLevel");
    public final static Property<UserLevelEntity> richNextDiff = new Property<>(__INSTANCE, 6, 7, int.class, "richNextDiff");
    /**
     * Ordinal 7 carries property ID 17, and the following properties step back to IDs 8, 9 and so
     * on. The cursor writes values under .id, so the ID, not the position, decides where a value
     * is stored.
     */
    public final static Property<UserLevelEntity> richCurrentLevelMax = new Property<>(__INSTANCE, 7, 17, int.class, "richCurrentLevelMax");
    public final static Property<UserLevelEntity> richTotal = new Property<>(__INSTANCE, 8, 8, int.class, "richTotal");
    public final static Property<UserLevelEntity> richLevelTitle = new Property<>(__INSTANCE, 9, 9, String.class, "richLevelTitle");
    public final static Property<UserLevelEntity> richImage = new Property<>(__INSTANCE, 10, 10, String.class, "richImage");
    public final static Property<UserLevelEntity> charmCurrentValue = new Property<>(__INSTANCE, 11, 11, int.class, "charmCurrentValue");
    public final static Property<UserLevelEntity> charmLevel = new Property<>(__INSTANCE, 12, 12, int.class, "charmLevel");
    public final static Property<UserLevelEntity> charmNextDiff = new Property<>(__INSTANCE, 13, 13, int.class, "charmNextDiff");
    /**
     * Likewise, ordinal 14 has ID 18, while charmTotal at ordinal 15 has ID 14.
     */
    public final static Property<UserLevelEntity> charmCurrentLevelMax = new Property<>(__INSTANCE, 14, 18, int.class, "charmCurrentLevelMax");
    public final static Property<UserLevelEntity> charmTotal = new Property<>(__INSTANCE, 15, 14, int.class, "charmTotal");
    public final static Property<UserLevelEntity> charmLevelTitle = new Property<>(__INSTANCE, 16, 15, String.class, "charmLevelTitle");
    public final static Property<UserLevelEntity> charmImage = new Property<>(__INSTANCE, 17, 16, String.class, "charmImage");
    
    /**
     * Built after all eighteen properties so no slot is null; the order follows ordinals 0 to 17.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UserLevelEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            richCurrentValue,
            richLevel,
            richNextDiff,
            richCurrentLevelMax,
            richTotal,
            richLevelTitle,
            richImage,
            charmCurrentValue,
            charmLevel,
            charmNextDiff,
            charmCurrentLevelMax,
            charmTotal,
            charmLevelTitle,
            charmImage
    };
    
    /**
     * The same object as id, which getIdProperty returns.
     */
    public final static Property<UserLevelEntity> __ID_PROPERTY = id;
    
    @Override
    public Property<UserLevelEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    
    @Override
    public Property<UserLevelEntity> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public String getDbName() {
        return "UserLevelEntity";
    }
    
    @Override
    public IdGetter<UserLevelEntity> getIdGetter() {
        return __ID_GETTER;
    }
    
    @Override
    public CursorFactory<UserLevelEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    
    @Override
    public Class<UserLevelEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }
    
    @Override
    public String getEntityName() {
        return "UserLevelEntity";
    }
    
    @Override
    public int getEntityId() {
        return 11;
    }
    
    @Internal
    public static final class UserLevelEntityIdGetter implements IdGetter<UserLevelEntity> {
        @Override
        public long getId(UserLevelEntity object) {
            return object.getId();
        }
    }
    
}
