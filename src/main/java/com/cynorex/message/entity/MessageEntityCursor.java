/*
 * Writes MessageEntity objects with a single native collect call keyed by the model property ids
 * from MessageEntity_, then copies the assigned id back onto the entity. Unlike
 * ConversationEntityCursor, it has no relation targets to store and no to-many lists to apply.
 */
package com.cynorex.message.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class MessageEntityCursor extends Cursor<MessageEntity> {
    @io.objectbox.annotation.apihint.Internal
    public static final class MessageEntityCursorFactory implements io.objectbox.internal.CursorFactory<MessageEntity> {
        @Override
        public Cursor<MessageEntity> createCursor(Transaction transaction, long j, BoxStore boxStore) {
            return new MessageEntityCursor(transaction, j, boxStore);
        }
    }

    public static final MessageEntity_.MessageEntityIdGetter idGetter = MessageEntity_.__ID_GETTER;

    /**
     * These hold the model property ids: versionId 3, messageSortKey 9, messageId 8 and rawString
     * 4.
     */
    public final static int versionIdOffset = MessageEntity_.__INSTANCE.versionId.id;
    public final static int messageSortKeyOffset = MessageEntity_.__INSTANCE.messageSortKey.id;
    public final static int messageIdOffset = MessageEntity_.__INSTANCE.messageId.id;
    public final static int rawStringOffset = MessageEntity_.__INSTANCE.rawString.id;

    public MessageEntityCursor(Transaction transaction, long j, BoxStore boxStore) {
        super(transaction, j, MessageEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MessageEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(MessageEntity entity) {
	String rawString = entity.getRawString();
	// A property id of 0 makes the collect call skip the slot, so a null rawString is not written.
	int __id3 = rawString != null ? rawStringOffset : 0;
	// Flags 3 combines first and complete, so this one call is the whole put. rawString fills the
	// first string slot, and versionId, messageSortKey and messageId fill the three long slots. A
	// key of 0 asks for a new id, and a messageId already held by another message breaks the
	// UNIQUE index.
	long __id = Cursor.collect313311(cursor, entity.getId(), 3, __id3, rawString, 0, null, 0, null, 0, null, versionIdOffset, entity.getVersionId(), messageSortKeyOffset, entity.getMessageSortKey(), messageIdOffset, entity.getMessageId(), 0, 0,  0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(__id);
        return __id;
    }
}
