/*
 * Describes ConversationEntity to ObjectBox. The Property constants pair each field with an
 * ordinal and a model property id. The RelationInfo constants describe the lastMessage to-one and
 * messages to-many links to MessageEntity. The EntityInfo getters hand these, the cursor factory
 * and the id getter to the store. ConversationEntityCursor reads its offsets from these constants,
 * and every id must agree with defineConversationEntity in EntitySchema, so a new field needs the
 * same id in all three places.
 */
package com.cynorex.message.entity;

import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class ConversationEntity_ implements EntityInfo<ConversationEntity> {
    public static final Class<ConversationEntity> __ENTITY_CLASS = ConversationEntity.class;
    public static final io.objectbox.internal.CursorFactory<ConversationEntity> __CURSOR_FACTORY = new ConversationEntityCursor.ConversationEntityCursorFactory();
    @io.objectbox.annotation.apihint.Internal
    static final ConversationEntity_.ConversationEntityIdGetter __ID_GETTER = new ConversationEntity_.ConversationEntityIdGetter();
    /**
     * Declared before the Property fields because each of them takes __INSTANCE in its
     * constructor. Static fields initialise in textual order, so moving this below them would hand
     * them null.
     */
    public static final ConversationEntity_ __INSTANCE = new ConversationEntity_();
    /**
     * The arguments are ordinal, model property id, Java type and name. Ordinals run 0 to 15 in
     * declaration order, while ids follow EntitySchema, so conversationKey is ordinal 2 but id 6.
     * The trailing true and "id" mark the id property and its database name.
     */
    public static final Property<ConversationEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ConversationEntity> versionId = new Property<>(__INSTANCE, 1, 3, long.class, "versionId");
    public static final Property<ConversationEntity> conversationKey = new Property<>(__INSTANCE, 2, 6, String.class, "conversationKey");
    public static final Property<ConversationEntity> conversationSortKey = new Property<>(__INSTANCE, 3, 7, long.class, "conversationSortKey");
    public static final Property<ConversationEntity> conversationType = new Property<>(__INSTANCE, 4, 8, int.class, "conversationType");
    public static final Property<ConversationEntity> unread = new Property<>(__INSTANCE, 5, 9, int.class, "unread");
    public static final Property<ConversationEntity> isOfficial = new Property<>(__INSTANCE, 6, 12, boolean.class, "isOfficial");
    public static final Property<ConversationEntity> tid = new Property<>(__INSTANCE, 7, 13, int.class, "tid");
    public static final Property<ConversationEntity> updateTime = new Property<>(__INSTANCE, 8, 11, int.class, "updateTime");
    public static final Property<ConversationEntity> dbUpdateTimestamp = new Property<>(__INSTANCE, 9, 14, long.class, "dbUpdateTimestamp");
    public static final Property<ConversationEntity> hasReply = new Property<>(__INSTANCE, 10, 15, boolean.class, "hasReply");
    public static final Property<ConversationEntity> contact = new Property<>(__INSTANCE, 11, 17, int.class, "contact");
    public static final Property<ConversationEntity> stick = new Property<>(__INSTANCE, 12, 16, int.class, "stick");
    public static final Property<ConversationEntity> label = new Property<>(__INSTANCE, 13, 18, int.class, "label");
    public static final Property<ConversationEntity> labelExpireTime = new Property<>(__INSTANCE, 14, 19, long.class, "labelExpireTime");
    /**
     * The trailing true marks the property virtual, matching the VIRTUAL flag EntitySchema sets on
     * property 10. ConversationEntityCursor takes its value from the lastMessage ToOne's target
     * id.
     */
    public static final Property<ConversationEntity> lastMessageId = new Property<>(__INSTANCE, 15, 10, long.class, "lastMessageId", true);

    @Override
    public Property<ConversationEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.CursorFactory<ConversationEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ConversationEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class<ConversationEntity> getEntityClass() {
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
    public Property<ConversationEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Listed in ordinal order, so index i holds the property whose ordinal is i.
     */
    public static final Property<ConversationEntity>[] __ALL_PROPERTIES = new Property[]{ id, versionId, conversationKey, conversationSortKey, conversationType, unread, isOfficial, tid, updateTime, dbUpdateTimestamp, hasReply, contact, stick, label, labelExpireTime, lastMessageId };
    public static final String __ENTITY_NAME = "ConversationEntity";
    public static final Property<ConversationEntity> __ID_PROPERTY = id;
    /**
     * Equals the entity id 3 that defineConversationEntity passes to id(), and differs from
     * MessageEntity's 1 and SearchEntity's 4.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __DB_NAME = "ConversationEntity";
    /**
     * A to-one relation stored in the lastMessageId property. The getter hands the library the
     * same ToOne object that ConversationEntityCursor.put inspects and stores.
     */
    public static final RelationInfo<ConversationEntity, MessageEntity> lastMessage = new RelationInfo<>(__INSTANCE, MessageEntity_.__INSTANCE, lastMessageId, new ToOneGetter<ConversationEntity>() {
        @Override
        public ToOne<MessageEntity> getToOne(ConversationEntity entity) {
            return entity.getLastMessage();
        }
    });
    /**
     * A standalone to-many relation with relation id 2, the id EntitySchema registers for
     * "messages" with MessageEntity (entity 1) as its target.
     */
    public static final RelationInfo<ConversationEntity, MessageEntity> messages = new RelationInfo<>(__INSTANCE, MessageEntity_.__INSTANCE, new ToManyGetter<ConversationEntity>() {
        @Override
        public List<MessageEntity> getToMany(ConversationEntity entity) {
            return entity.getMessages();
        }
    }, 2);

    /**
     * Used by ConversationEntityCursor.getId and returned from getIdGetter. It reads whatever id
     * the entity currently holds.
     */
    @io.objectbox.annotation.apihint.Internal
    public static final class ConversationEntityIdGetter implements IdGetter<ConversationEntity> {
        @Override
        public long getId(ConversationEntity entity) {
            return entity.getId();
        }
    }
}
