/*
 * Describes MessageEntity to ObjectBox. Five Property constants pair each field with an ordinal
 * and a model property id, and the EntityInfo getters hand the store the cursor factory, id getter
 * and naming metadata. The ids must match defineMessageEntity in EntitySchema, and
 * MessageEntityCursor reads its offsets from these same constants, so changing one side without
 * the other puts values under the wrong property.
 */
package com.cynorex.message.entity;

import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class MessageEntity_ implements EntityInfo<MessageEntity> {
    public static final Class<MessageEntity> __ENTITY_CLASS = MessageEntity.class;
    public static final io.objectbox.internal.CursorFactory<MessageEntity> __CURSOR_FACTORY = new MessageEntityCursor.MessageEntityCursorFactory();
    @io.objectbox.annotation.apihint.Internal
    static final MessageEntity_.MessageEntityIdGetter __ID_GETTER = new MessageEntity_.MessageEntityIdGetter();
    /**
     * Declared before the Property fields, which receive it in their constructors during static
     * initialisation in textual order.
     */
    public static final MessageEntity_ __INSTANCE = new MessageEntity_();
    /**
     * Ordinal 0 but property id 7: the ordinal follows this declaration order, while the id
     * follows EntitySchema.
     */
    public static final Property<MessageEntity> id = new Property<>(__INSTANCE, 0, 7, long.class, "id", true, "id");
    public static final Property<MessageEntity> versionId = new Property<>(__INSTANCE, 1, 3, long.class, "versionId");
    /**
     * Ordinal 2 with id 9, the highest property id, which EntitySchema repeats in lastPropertyId.
     */
    public static final Property<MessageEntity> messageSortKey = new Property<>(__INSTANCE, 2, 9, long.class, "messageSortKey");
    public static final Property<MessageEntity> messageId = new Property<>(__INSTANCE, 3, 8, long.class, "messageId");
    public static final Property<MessageEntity> rawString = new Property<>(__INSTANCE, 4, 4, String.class, "rawString");

    @Override
    public Property<MessageEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.CursorFactory<MessageEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<MessageEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class<MessageEntity> getEntityClass() {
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
    public Property<MessageEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Listed in ordinal order from 0 to 4, so index i holds the property with ordinal i.
     */
    public static final Property<MessageEntity>[] __ALL_PROPERTIES = new Property[]{ id, versionId, messageSortKey, messageId, rawString };
    public static final String __ENTITY_NAME = "MessageEntity";
    public static final Property<MessageEntity> __ID_PROPERTY = id;
    /**
     * Equals the id 1 given in defineMessageEntity, which is also the target entity id of
     * ConversationEntity's messages relation.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __DB_NAME = "MessageEntity";

    /**
     * Used by MessageEntityCursor.getId and returned from getIdGetter. It reads whatever id the
     * entity currently holds.
     */
    @io.objectbox.annotation.apihint.Internal
    public static final class MessageEntityIdGetter implements IdGetter<MessageEntity> {
        @Override
        public long getId(MessageEntity entity) {
            return entity.getId();
        }
    }
}
