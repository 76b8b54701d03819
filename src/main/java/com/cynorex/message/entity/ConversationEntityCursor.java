/*
 * Writes ConversationEntity objects into the ObjectBox store using the native put protocol. put
 * first stores a pending lastMessage target through a MessageEntity relation cursor. It then
 * streams the scalar fields in three collect calls, keyed by the property ids that
 * ConversationEntity_ exposes. After that it writes the resulting id back onto the entity,
 * attaches the store, and applies changes to the messages to-many list. The nested factory lets
 * ConversationEntity_ hand out cursors bound to one transaction.
 */
package com.cynorex.message.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.relation.ToOne;

public final class ConversationEntityCursor extends Cursor<ConversationEntity> {
    /**
     * The library calls this with a transaction and a native cursor handle, and j is passed
     * unchanged to the base constructor.
     */
    @Internal
    public static final class ConversationEntityCursorFactory implements io.objectbox.internal.CursorFactory<ConversationEntity> {
        @Override
        public Cursor<ConversationEntity> createCursor(Transaction transaction, long j, BoxStore boxStore) {
            return new ConversationEntityCursor(transaction, j, boxStore);
        }
    }

    /**
     * Each offset is a model property id, not a byte position. For example, conversationKeyOffset
     * is 6 and lastMessageIdOffset is 10, the ids EntitySchema assigns.
     */
    public static final ConversationEntity_.ConversationEntityIdGetter idGetter = ConversationEntity_.__ID_GETTER;
    public final static int versionIdOffset = ConversationEntity_.versionId.id;
    public final static int conversationKeyOffset = ConversationEntity_.conversationKey.id;
    public final static int conversationSortKeyOffset = ConversationEntity_.__INSTANCE.conversationSortKey.id;
    public final static int conversationTypeOffset = ConversationEntity_.__INSTANCE.conversationType.id;
    public final static int unreadOffset = ConversationEntity_.__INSTANCE.unread.id;
    public final static int isOfficialOffset = ConversationEntity_.__INSTANCE.isOfficial.id;
    public final static int tidOffset = ConversationEntity_.__INSTANCE.tid.id;
    public final static int updateTimeOffset = ConversationEntity_.__INSTANCE.updateTime.id;
    public final static int dbUpdateTimestampOffset = ConversationEntity_.__INSTANCE.dbUpdateTimestamp.id;
    public final static int hasReplyOffset = ConversationEntity_.__INSTANCE.hasReply.id;
    public final static int contactOffset = ConversationEntity_.__INSTANCE.contact.id;
    public final static int stickOffset = ConversationEntity_.__INSTANCE.stick.id;
    public final static int labelOffset = ConversationEntity_.__INSTANCE.label.id;
    public final static int labelExpireTimeOffset = ConversationEntity_.__INSTANCE.labelExpireTime.id;
    public final static int lastMessageIdOffset = ConversationEntity_.__INSTANCE.lastMessageId.id;

    public ConversationEntityCursor(Transaction transaction, long j, BoxStore boxStore) {
        super(transaction, j, ConversationEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ConversationEntity entity) {
        return idGetter.getId(entity);
    }

    /**
     * Stores boxStoreForEntities on the entity, and put calls this only after the stored id has
     * been set.
     */
    public final void attachBoxStore(ConversationEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(ConversationEntity entity) {
        ToOne<MessageEntity> lastMessage = entity.getLastMessage();
        // A new, unsaved target has to be inserted first, so that its id exists when lastMessageId
        // is collected below. internalRequiresPutTarget reports that case.
        if (lastMessage != null && lastMessage.internalRequiresPutTarget()) {
            Cursor<MessageEntity> cursor = getRelationTargetCursor(MessageEntity.class);
            try {
                lastMessage.internalPutTarget(cursor);
            } finally {
                // Closed in finally so the relation cursor is released even when putting the
                // target throws.
                cursor.close();
            }
        }
	String conversationKey = entity.getConversationKey();
	// A property id of 0 tells the collect call to skip the slot, so a null key leaves the
	// property unset.
	int __id1 = conversationKey != null ? conversationKeyOffset : 0;
	// Flag 1 opens a multi-call put. The slots run three strings, one byte array, three longs,
	// three ints, a float and a double, carrying here the key, versionId, conversationSortKey,
	// dbUpdateTimestamp, conversationType, unread and tid. The cursor argument is the inherited
	// native handle, because the local relation cursor is out of scope.
	Cursor.collect313311(cursor, 0, 1, __id1, conversationKey, 0, null, 0, null, 0, null,
                versionIdOffset, entity.getVersionId(),
                conversationSortKeyOffset, entity.getConversationSortKey(),
		dbUpdateTimestampOffset, entity.getDbUpdateTimestamp(),
		conversationTypeOffset, entity.getConversationType(),
		unreadOffset, entity.getUnread(),
		tidOffset, entity.getTid(),
		0, 0.0f, 0, 0.0);
	// Flag 0 continues the same put. The lastMessageId slot takes the ToOne's target id, which
	// internalPutTarget set above when a new target was stored. updateTime, an int property,
	// travels in a long slot.
	Cursor.collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
		labelExpireTimeOffset, entity.getLabelExpireTime(),
		lastMessageIdOffset, entity.getLastMessage().getTargetId(),
		updateTimeOffset, entity.getUpdateTime(),
		contactOffset, entity.getContact(),
                stickOffset, entity.getStick(),
                labelOffset, entity.getLabel(),
		0, 0.0f, 0, 0.0);
	// Flag 2 completes the put, sending the two booleans as longs of 1 or 0. entity.getId() is the
	// key: 0 asks the store for a new id, while a nonzero id is kept (ID_SELF_ASSIGNABLE in
	// EntitySchema). The returned value is the stored id.
	long __id = Cursor.collect004000(cursor, entity.getId(), 2, isOfficialOffset, entity.isOfficial() ? 1 : 0, hasReplyOffset, entity.getHasReply() ? 1 : 0, 0, 0, 0, 0);
	entity.setId(__id);
        attachBoxStore(entity);
        // This runs after setId because the to-many links need this entity's id as their source.
        checkApplyToManyToDb(entity.getMessages(), MessageEntity.class);
        return __id;
    }
}
