/*
 * Writes SearchEntity objects in one native collect call, putting content in the first string slot
 * and messageId in the first long slot, then copies the assigned id back onto the entity.
 */
package com.cynorex.message.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

public final class SearchEntityCursor extends Cursor<SearchEntity> {
    @Internal
    public static final class SearchEntityCursorFactory implements io.objectbox.internal.CursorFactory<SearchEntity> {
        @Override
        public Cursor<SearchEntity> createCursor(Transaction transaction, long j, BoxStore boxStore) {
            return new SearchEntityCursor(transaction, j, boxStore);
        }
    }

    public static final SearchEntity_.SearchEntityIdGetter idGetter = SearchEntity_.__ID_GETTER;
    /**
     * These read the static Property fields directly, so their values are property ids 2 and 3.
     */
    public final static int messageIdOffset = SearchEntity_.messageId.id;
    public final static int contentOffset = SearchEntity_.content.id;

    public SearchEntityCursor(Transaction transaction, long j, BoxStore boxStore) {
        super(transaction, j, SearchEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SearchEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(SearchEntity entity) {
	String content = entity.getContent();
	// A property id of 0 makes the collect call skip the slot, so null content is not stored.
	int __id3 = content != null ? contentOffset : 0;
	// Flags 3 opens and completes the put in one call. A messageId already used by another
	// SearchEntity is rejected by its unique index, and a key of 0 asks for a new id.
	long __id = Cursor.collect313311(cursor, entity.getId(), 3, __id3, content, 0, null, 0, null, 0, null, messageIdOffset, entity.getMessageId(), 0, 0L,  0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(__id);
        return __id;
    }
}
