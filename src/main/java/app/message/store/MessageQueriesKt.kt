/*
 * Provides ObjectBox lookups for conversation, message and search entities on a StoreState's
 * store, plus a helper that compares two lists. The find functions on StoreState delegate to
 * BoxStore query extensions, which build a new query on each call and return its first match or
 * null.
 */
package app.message.store

import io.objectbox.Box
import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.entity.ConversationEntity_
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.entity.MessageEntity_
import com.cynorex.message.entity.SearchEntity
import com.cynorex.message.repo.base.StoreState
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder

fun StoreState.conversationBox(): Box<ConversationEntity> {
    return this.store.boxFor(ConversationEntity::class.java)
}

fun <T> containSameElements(first: List<T>, second: List<T>): Boolean {
    // Two empty lists count as equal without further checks.
    if (first.isEmpty() && second.isEmpty()) {
        return true
    }
    if (first.size != second.size) {
        return false
    }
    // Membership is checked in both directions but element counts are not, so [a, a, b] and [a, b,
    // b] have the same size and compare as true.
    val containRetainAll = first.find { !second.contains(it) }
    val containRemoveAll = second.find { !first.contains(it) }
    return containRetainAll == null && containRemoveAll == null
}

fun StoreState.messageBox(): Box<MessageEntity> {
    return this.store.boxFor(MessageEntity::class.java)
}

fun StoreState.findConversation(conversationKey: String): ConversationEntity? {
    return this.store.queryConversation(conversationKey)
}

fun BoxStore.queryConversation(conversationKey: String): ConversationEntity? {
    val box = this.boxFor(ConversationEntity::class.java)
    // The key must match exactly, including case, so "Abc" and "abc" are different conversations.
    val query = box.query().equal(ConversationEntity_.conversationKey, conversationKey, QueryBuilder.StringOrder.CASE_SENSITIVE).build()
    return query.findFirst()
}

fun StoreState.findMessage(messageId: Long): MessageEntity? {
    return this.store.queryMessage(messageId)
}

fun BoxStore.queryMessage(messageId: Long): MessageEntity? {
    val box = this.boxFor(MessageEntity::class.java)
    val query = box.query().equal(MessageEntity_.messageId, messageId).build()
    return query.findFirst()
}

fun StoreState.searchBox(): Box<SearchEntity> {
    return this.store.boxFor(SearchEntity::class.java)
}
