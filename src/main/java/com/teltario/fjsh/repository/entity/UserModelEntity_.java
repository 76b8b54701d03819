/*
 * Describes the UserModelEntity type to ObjectBox: its names, entity id, property list, ID
 * property, ID getter and cursor factory. Each Property pairs an ordinal, which is its index in
 * __ALL_PROPERTIES, with the property id used when values are written. UserModelEntityCursor
 * copies those ids into its own constants and reuses __ID_GETTER. The interface methods below hand
 * the same static objects to the store. Static fields initialise in text order, so __INSTANCE must
 * precede every Property that refers to it.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox properties for entity "UserModelEntity".
 */
public final class UserModelEntity_ implements EntityInfo<UserModelEntity> {

    /**
     * This is the name the store uses for the type. It equals __ENTITY_NAME here and is returned
     * by getDbName.
     */
    public static final String __DB_NAME = "UserModelEntity";

    /**
     * Returned by getEntityId to identify this type in the store.
     */
    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "UserModelEntity";

    public static final Class<UserModelEntity> __ENTITY_CLASS = UserModelEntity.class;

    /**
     * A single factory instance serves every cursor request for this type.
     */
    public static final CursorFactory<UserModelEntity> __CURSOR_FACTORY = new UserModelEntityCursor.UserModelEntityCursorFactory();

    /**
     * It is package-private so UserModelEntityCursor can reuse this one getter rather than make
     * its own.
     */
    @Internal
    static final UserModelEntityIdGetter __ID_GETTER = new UserModelEntityIdGetter();

    /**
     * This is declared before the properties because each one passes __INSTANCE to its
     * constructor. A later declaration would hand them null during class initialisation.
     */
    public final static UserModelEntity_ __INSTANCE = new UserModelEntity_();

    /**
     * The arguments are the owning info, ordinal 0, property id 1, the Java type and the field
     * name. They end with true, which marks this as the ID property, and its stored name.
     */
    public final static Property<UserModelEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<UserModelEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");

    public final static Property<UserModelEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");

    public final static Property<UserModelEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");

    public final static Property<UserModelEntity> nick = new Property<>(__INSTANCE, 4, 5, String.class, "nick");

    public final static Property<UserModelEntity> portrait = new Property<>(__INSTANCE, 5, 6, String.class, "portrait");

    /**
     * Ordinal and id diverge here, at ordinal 6 and id 25. headframe_dyurl is ordinal 7 and id 26,
     * while gender resumes at id 7.
     */
    public final static Property<UserModelEntity> headframe_url = new Property<>(__INSTANCE, 6, 25, String.class, "headframe_url");

    public final static Property<UserModelEntity> headframe_dyurl = new Property<>(__INSTANCE, 7, 26, String.class, "headframe_dyurl");

    public final static Property<UserModelEntity> gender = new Property<>(__INSTANCE, 8, 7, int.class, "gender");

    public final static Property<UserModelEntity> hometown = new Property<>(__INSTANCE, 9, 8, String.class, "hometown");

    public final static Property<UserModelEntity> birth = new Property<>(__INSTANCE, 10, 9, String.class, "birth");

    public final static Property<UserModelEntity> description = new Property<>(__INSTANCE, 11, 10, String.class, "description");

    public final static Property<UserModelEntity> timbre = new Property<>(__INSTANCE, 12, 11, int.class, "timbre");

    public final static Property<UserModelEntity> location = new Property<>(__INSTANCE, 13, 12, String.class, "location");

    public final static Property<UserModelEntity> official = new Property<>(__INSTANCE, 14, 13, int.class, "official");

    /**
     * The cursor writes boolean properties as 1 or 0 in an int slot.
     */
    public final static Property<UserModelEntity> authentication = new Property<>(__INSTANCE, 15, 14, boolean.class, "authentication");

    public final static Property<UserModelEntity> authenticationPhoto = new Property<>(__INSTANCE, 16, 15, String.class, "authenticationPhoto");

    public final static Property<UserModelEntity> rawString = new Property<>(__INSTANCE, 17, 16, String.class, "rawString");

    public final static Property<UserModelEntity> age = new Property<>(__INSTANCE, 18, 17, int.class, "age");

    public final static Property<UserModelEntity> constellation = new Property<>(__INSTANCE, 19, 18, String.class, "constellation");

    public final static Property<UserModelEntity> job = new Property<>(__INSTANCE, 20, 19, String.class, "job");

    public final static Property<UserModelEntity> incoming = new Property<>(__INSTANCE, 21, 20, String.class, "incoming");

    public final static Property<UserModelEntity> height = new Property<>(__INSTANCE, 22, 21, String.class, "height");

    public final static Property<UserModelEntity> role = new Property<>(__INSTANCE, 23, 23, int.class, "role");

    public final static Property<UserModelEntity> alias = new Property<>(__INSTANCE, 24, 24, String.class, "alias");

    /**
     * realNameStatus through videoCoverUrl again carry ids above their ordinals. For example,
     * realNameStatus is ordinal 25 with id 27, and the cursor writes it under 27.
     */
    public final static Property<UserModelEntity> realNameStatus = new Property<>(__INSTANCE, 25, 27, int.class, "realNameStatus");

    public final static Property<UserModelEntity> registerTime = new Property<>(__INSTANCE, 26, 28, long.class, "registerTime");

    public final static Property<UserModelEntity> isAdUser = new Property<>(__INSTANCE, 27, 29, boolean.class, "isAdUser");

    public final static Property<UserModelEntity> isBan = new Property<>(__INSTANCE, 28, 30, boolean.class, "isBan");

    public final static Property<UserModelEntity> videoUrl = new Property<>(__INSTANCE, 29, 31, String.class, "videoUrl");

    public final static Property<UserModelEntity> videoCoverUrl = new Property<>(__INSTANCE, 30, 32, String.class, "videoCoverUrl");

    /**
     * The entries must follow the ordinals above, since each ordinal is the property's index in
     * this array. The array has 31 entries, from id at 0 to videoCoverUrl at 30.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UserModelEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            unique,
            uid,
            timestamp,
            nick,
            portrait,
            headframe_url,
            headframe_dyurl,
            gender,
            hometown,
            birth,
            description,
            timbre,
            location,
            official,
            authentication,
            authenticationPhoto,
            rawString,
            age,
            constellation,
            job,
            incoming,
            height,
            role,
            alias,
            realNameStatus,
            registerTime,
            isAdUser,
            isBan,
            videoUrl,
            videoCoverUrl
    };

    /**
     * This is the same object as id, so getIdProperty and queries on id see one property.
     */
    public final static Property<UserModelEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<UserModelEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<UserModelEntity>[] getAllProperties() {
        // Returns the shared static array itself, so changing its elements would change what every
        // caller sees.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserModelEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserModelEntity> getIdGetter() {
        // Returns the same getter that UserModelEntityCursor holds as idGetter.
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserModelEntity> getCursorFactory() {
        // The store calls createCursor on this factory to obtain a UserModelEntityCursor for a
        // transaction.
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
    public static final class UserModelEntityIdGetter implements IdGetter<UserModelEntity> {

        @Override
        public long getId(UserModelEntity object) {
            // Both the cursor's getId and the store read an object's ID through this call.
            return object.getId();
        }
    }

}
