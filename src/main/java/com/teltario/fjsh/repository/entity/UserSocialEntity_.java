/*
 * Describes the UserSocialEntity table to ObjectBox: its names, entity id and Java class, seven
 * properties with their ordinals and property ids, the id property, the id getter and the cursor
 * factory. It also declares the friends to-many relation to UserFriendEntity, whose getter reads
 * the list off an entity. UserSocialEntityCursor.put relies on that list when it applies relation
 * changes. Everything is static and set during class initialization, in text order.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;

import java.util.List;

/**
 * Properties for entity "UserSocialEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserSocialEntity_ implements EntityInfo<UserSocialEntity> {

    /**
     * Entity id in the store model, returned by getEntityId.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "UserSocialEntity";
    public static final String __DB_NAME = "UserSocialEntity";

    public static final Class<UserSocialEntity> __ENTITY_CLASS = UserSocialEntity.class;

    public static final CursorFactory<UserSocialEntity> __CURSOR_FACTORY = new UserSocialEntityCursor.Factory();

    @Internal
    static final UserSocialEntityIdGetter __ID_GETTER = new UserSocialEntityIdGetter();

    /**
     * Declared ahead of the Property and RelationInfo fields, which all take it as owner. Static
     * fields initialize in text order, so moving it below them would hand them null.
     */
    public final static UserSocialEntity_ __INSTANCE = new UserSocialEntity_();

    /**
     * Only the id property passes the id flag and a database name; the others give owner, ordinal,
     * property id, type and name.
     */
    public final static io.objectbox.Property<UserSocialEntity> id = 
        new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static io.objectbox.Property<UserSocialEntity> unique =
        new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "unique");
    public final static io.objectbox.Property<UserSocialEntity> uid =
        new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "uid");
    public final static io.objectbox.Property<UserSocialEntity> timestamp =
        new io.objectbox.Property<>(__INSTANCE, 3, 4, long.class, "timestamp");
    public final static io.objectbox.Property<UserSocialEntity> numMutual =
        new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "numMutual");
    public final static io.objectbox.Property<UserSocialEntity> numFollower =
        new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "numFollower");
    public final static io.objectbox.Property<UserSocialEntity> numFollowing =
        new io.objectbox.Property<>(__INSTANCE, 6, 7, int.class, "numFollowing");

    /**
     * Kept in ordinal order: each entry sits at the index given as its second constructor
     * argument. The friends relation is not a column and is kept out of this array.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<UserSocialEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        unique,
        uid,
        timestamp,
        numMutual,
        numFollower,
        numFollowing
    };

    public final static io.objectbox.Property<UserSocialEntity> __ID_PROPERTY = id;

    /**
     * Links this entity to UserFriendEntity through UserFriendEntity_.__INSTANCE. The anonymous
     * getter lets library code read the friends list without knowing the entity class, and the
     * final argument numbers the relation.
     */
    public static final io.objectbox.relation.RelationInfo<UserSocialEntity, UserFriendEntity> friends =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE, UserFriendEntity_.__INSTANCE,
            new ToManyGetter<UserSocialEntity>() {
                @Override
                public List<UserFriendEntity> getToMany(UserSocialEntity entity) {
                    return entity.getFriends();
                }
            }, 1);

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<UserSocialEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<UserSocialEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<UserSocialEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserSocialEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserSocialEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id via the entity's getter; both the library and UserSocialEntityCursor.getId use
     * this instance.
     */
    @Internal
    public static final class UserSocialEntityIdGetter implements IdGetter<UserSocialEntity> {
        @Override
        public long getId(UserSocialEntity object) {
            return object.getId();
        }
    }

}
