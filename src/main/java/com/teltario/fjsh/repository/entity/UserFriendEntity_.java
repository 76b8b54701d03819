/*
 * Describes UserFriendEntity to ObjectBox through one shared __INSTANCE. That instance exposes the
 * entity name, model ID 7, entity class, ID property, full property list, ID getter and cursor
 * factory, and every Property constant points back at it. UserFriendEntityCursor reads its
 * property IDs and ID getter from these constants.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

public final class UserFriendEntity_ implements EntityInfo<UserFriendEntity> {

    /**
     * getDbName and getEntityName return their own string literals instead of these constants, so
     * a rename must change all of them together.
     */
    public static final String __DB_NAME = "UserFriendEntity";
    /**
     * getEntityId returns the literal 7 rather than this constant, so the two must stay equal.
     */
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "UserFriendEntity";
    public static final Class<UserFriendEntity> __ENTITY_CLASS = UserFriendEntity.class;
    public static final CursorFactory<UserFriendEntity> __CURSOR_FACTORY = new UserFriendEntityCursor.Factory();
    /**
     * Package-private, so code outside the package reaches it through
     * UserFriendEntityCursor.ID_GETTER.
     */
    @Internal
    static final UserFriendEntityIdGetter __ID_GETTER = new UserFriendEntityIdGetter();

    /**
     * Must be created before the Property fields below, which pass it to their constructors.
     * Static fields initialize top to bottom, so moving this line lower would hand them null.
     */
    public final static UserFriendEntity_ __INSTANCE = new UserFriendEntity_();

    /**
     * The arguments are the owning info, the ordinal (position in __ALL_PROPERTIES), the stored
     * property ID, the Java type and the name. The extra true and name mark id as the ID property.
     */
    public final static Property<UserFriendEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<UserFriendEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");
    public final static Property<UserFriendEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");
    public final static Property<UserFriendEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");
    public final static Property<UserFriendEntity> type = new Property<>(__INSTANCE, 4, 5, int.class, "type");
    public final static Property<UserFriendEntity> targetId = new Property<>(__INSTANCE, 5, 6, int.class, "targetId");
    public final static Property<UserFriendEntity> nick = new Property<>(__INSTANCE, 6, 7, String.class, "nick");
    public final static Property<UserFriendEntity> portrait = new Property<>(__INSTANCE, 7, 8, String.class, "portrait");
    /**
     * Ordinal and ID diverge here: headframe_url is ordinal 8 but ID 14, and gender is ordinal 10
     * but ID 9. Code addressing stored values must therefore use .id, as the cursor does.
     */
    public final static Property<UserFriendEntity> headframe_url = new Property<>(__INSTANCE, 8, 14, String.class, "headframe_url");
    public final static Property<UserFriendEntity> headframe_dyurl = new Property<>(__INSTANCE, 9, 15, String.class, "headframe_dyurl");
    public final static Property<UserFriendEntity> gender = new Property<>(__INSTANCE, 10, 9, int.class, "gender");
    public final static Property<UserFriendEntity> birth = new Property<>(__INSTANCE, 11, 10, String.class, "birth");
    public final static Property<UserFriendEntity> description = new Property<>(__INSTANCE, 12, 11, String.class, "description");
    public final static Property<UserFriendEntity> state = new Property<>(__INSTANCE, 13, 12, int.class, "state");
    public final static Property<UserFriendEntity> relation = new Property<>(__INSTANCE, 14, 13, String.class, "relation");
    
    /**
     * Listed in ordinal order and declared after every Property, so no entry is still null when
     * the array is built.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UserFriendEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            type,
            targetId,
            nick,
            portrait,
            headframe_url,
            headframe_dyurl,
            gender,
            birth,
            description,
            state,
            relation
    };
    
    /**
     * The same object as id, which getIdProperty returns.
     */
    public final static Property<UserFriendEntity> __ID_PROPERTY = id;
    
    @Override
    public Property<UserFriendEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    
    @Override
    public Property<UserFriendEntity> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public String getDbName() {
        return "UserFriendEntity";
    }
    
    @Override
    public IdGetter<UserFriendEntity> getIdGetter() {
        return __ID_GETTER;
    }
    
    @Override
    public CursorFactory<UserFriendEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    
    @Override
    public Class<UserFriendEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }
    
    @Override
    public String getEntityName() {
        return "UserFriendEntity";
    }
    
    @Override
    public int getEntityId() {
        return 7;
    }
    
    @Internal
    public static final class UserFriendEntityIdGetter implements IdGetter<UserFriendEntity> {
        @Override
        public long getId(UserFriendEntity object) {
            return object.getId();
        }
    }
    
}
