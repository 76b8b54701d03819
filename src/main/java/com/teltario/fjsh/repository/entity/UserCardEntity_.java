/*
 * Holds the ObjectBox metadata for UserCardEntity: entity name and id, class, cursor factory, id
 * getter, and one Property per stored field. The EntityInfo methods simply return these constants.
 * UserCardEntityCursor copies each Property's id into its static fields, so changing an id here
 * changes where the cursor writes that value. Every property's id is its ordinal plus one, running
 * 1 to 22 across the 22 properties.
 */
package com.teltario.fjsh.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UserCardEntity".
 */
public final class UserCardEntity_ implements EntityInfo<UserCardEntity> {

    public static final String __DB_NAME = "UserCardEntity";

    /**
     * Entity id returned by getEntityId; it identifies this type in the store's model, separately
     * from its name.
     */
    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "UserCardEntity";

    public static final Class<UserCardEntity> __ENTITY_CLASS = UserCardEntity.class;

    public static final CursorFactory<UserCardEntity> __CURSOR_FACTORY = new UserCardEntityCursor.Factory();

    /**
     * The cursor's static idGetter is this same instance, so both the cursor's getId and
     * getIdGetter read ids through one object.
     */
    @Internal
    static final EntityIdGetter __ID_GETTER = new EntityIdGetter();

    /**
     * This has to precede the Property fields. Static initializers run top to bottom and each
     * Property is built with __INSTANCE, which would still be null if it were declared later.
     */
    public final static UserCardEntity_ __INSTANCE = new UserCardEntity_();

    /**
     * Ordinal 0, property id 1, stored as a long. The trailing true and "id" flag it as the id
     * property under that stored name.
     */
    public final static Property<UserCardEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<UserCardEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");

    public final static Property<UserCardEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");

    public final static Property<UserCardEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");

    public final static Property<UserCardEntity> position = new Property<>(__INSTANCE, 4, 5, int.class, "position");

    public final static Property<UserCardEntity> status = new Property<>(__INSTANCE, 5, 6, int.class, "status");

    /**
     * Typed int rather than boolean, so the cursor passes isLike() through an int slot;
     * isRecommend is handled the same way.
     */
    public final static Property<UserCardEntity> isLike = new Property<>(__INSTANCE, 6, 7, int.class, "isLike");

    public final static Property<UserCardEntity> tagTitle = new Property<>(__INSTANCE, 7, 8, String.class, "tagTitle");

    public final static Property<UserCardEntity> tagStartColor = new Property<>(__INSTANCE, 8, 9, String.class, "tagStartColor");

    public final static Property<UserCardEntity> tagEndColor = new Property<>(__INSTANCE, 9, 10, String.class, "tagEndColor");

    public final static Property<UserCardEntity> cardId = new Property<>(__INSTANCE, 10, 11, int.class, "cardId");

    public final static Property<UserCardEntity> tabId = new Property<>(__INSTANCE, 11, 12, int.class, "tabId");

    public final static Property<UserCardEntity> voiceUrl = new Property<>(__INSTANCE, 12, 13, String.class, "voiceUrl");

    /**
     * The only float property; the cursor sends it through the float slot of its third collect
     * call.
     */
    public final static Property<UserCardEntity> duration = new Property<>(__INSTANCE, 13, 14, float.class, "duration");

    public final static Property<UserCardEntity> dramaId = new Property<>(__INSTANCE, 14, 15, int.class, "dramaId");

    public final static Property<UserCardEntity> coverUrl = new Property<>(__INSTANCE, 15, 16, String.class, "coverUrl");

    public final static Property<UserCardEntity> captionText = new Property<>(__INSTANCE, 16, 17, String.class, "captionText");

    public final static Property<UserCardEntity> backgroundId = new Property<>(__INSTANCE, 17, 18, int.class, "backgroundId");

    public final static Property<UserCardEntity> backgroundType = new Property<>(__INSTANCE, 18, 19, int.class, "backgroundType");

    public final static Property<UserCardEntity> backgroundUrl = new Property<>(__INSTANCE, 19, 20, String.class, "backgroundUrl");

    public final static Property<UserCardEntity> isRecommend = new Property<>(__INSTANCE, 20, 21, int.class, "isRecommend");

    public final static Property<UserCardEntity> cv = new Property<>(__INSTANCE, 21, 22, String.class, "cv");

    @SuppressWarnings("unchecked")
    public final static Property<UserCardEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        unique,
        uid,
        timestamp,
        position,
        status,
        isLike,
        tagTitle,
        tagStartColor,
        tagEndColor,
        cardId,
        tabId,
        voiceUrl,
        duration,
        dramaId,
        coverUrl,
        captionText,
        backgroundId,
        backgroundType,
        backgroundUrl,
        isRecommend,
        cv,
    };

    public final static Property<UserCardEntity> __ID_PROPERTY = id;

    @Override
    public Property<UserCardEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserCardEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<UserCardEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<UserCardEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<UserCardEntity> getEntityClass() {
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
     * Reads the id through the entity's getter. The store reaches it via getIdGetter, and the
     * cursor's getId delegates here.
     */
    @Internal
    public static final class EntityIdGetter implements IdGetter<UserCardEntity> {
        @Override
        public long getId(UserCardEntity object) {
            return object.getId();
        }
    }

}
