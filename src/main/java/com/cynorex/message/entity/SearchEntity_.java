/*
 * Describes SearchEntity to ObjectBox with three Property constants and the EntityInfo getters for
 * the cursor factory, id getter and naming metadata. Ordinals and property ids run in step here:
 * id, messageId and content have ids 1, 2 and 3 and ordinals 0 to 2, matching defineSearchEntity
 * in EntitySchema. SearchEntityCursor takes its offsets from these constants.
 */
package com.cynorex.message.entity;

import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

public final class SearchEntity_ implements EntityInfo<SearchEntity> {
    public static final Class<SearchEntity> __ENTITY_CLASS = SearchEntity.class;
    public static final io.objectbox.internal.CursorFactory<SearchEntity> __CURSOR_FACTORY = new SearchEntityCursor.SearchEntityCursorFactory();
    @Internal
    static final SearchEntity_.SearchEntityIdGetter __ID_GETTER = new SearchEntity_.SearchEntityIdGetter();
    /**
     * Must come before the Property fields, which receive it in their constructors during static
     * initialisation.
     */
    public static final SearchEntity_ __INSTANCE = new SearchEntity_();
    public static final Property<SearchEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * EntitySchema marks messageId unique, so the store holds at most one SearchEntity per
     * messageId.
     */
    public static final Property<SearchEntity> messageId = new Property<>(__INSTANCE, 1, 2, long.class, "messageId");
    public static final Property<SearchEntity> content = new Property<>(__INSTANCE, 2, 3, String.class, "content");

    @Override
    public Property<SearchEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.CursorFactory<SearchEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<SearchEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class<SearchEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SearchEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Listed in ordinal order, so index i holds the property with ordinal i.
     */
    public static final Property<SearchEntity>[] __ALL_PROPERTIES = new Property[]{ id, messageId, content };
    public static final String __ENTITY_NAME = "SearchEntity";
    public static final Property<SearchEntity> __ID_PROPERTY = id;
    /**
     * Matches the entity id 4 in defineSearchEntity, which is also the highest entity id passed to
     * lastEntityId.
     */
    public static final int __ENTITY_ID = 4;
    public static final String __DB_NAME = "SearchEntity";

    /**
     * Used by SearchEntityCursor.getId and returned from getIdGetter. It reads whatever id the
     * entity currently holds.
     */
    @io.objectbox.annotation.apihint.Internal
    public static final class SearchEntityIdGetter implements IdGetter<SearchEntity> {
        @Override
        public long getId(SearchEntity entity) {
            return entity.getId();
        }
    }
}
