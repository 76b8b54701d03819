/*
 * Persists one conversation in ObjectBox: a unique key, an indexed sort key, counters, flags and
 * label data, and relations to its last message and to all its messages. Those relations load
 * their targets through the attached store reference. Equality requires the same class and the
 * same id through the base class, then compares the stored scalar fields and both relations. The
 * fields contact, dbUpdateTimestamp and lastMsgBean play no part in equals or hashCode.
 */
package com.cynorex.message.entity

import app.message.store.containSameElements
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Index
import io.objectbox.annotation.Transient
import io.objectbox.annotation.Unique
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

/**
 * conversationKey
 * conversationSortKey
 * conversationType
 * unread
 * isOfficial
 * contact
 * tid
 * messages
 * lastMessage
 * updateTime
 * hasReply
 * stick
 * label
 * labelExpireTime
 */
@Entity
class ConversationEntity() : BaseEntity2() {

    /**
     * Holds the BoxStore that the ToOne and ToMany relations use to resolve their targets; Java
     * serialization leaves it out.
     */
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: BoxStore? = null

    var contact: Int = 0

    @Index
    var conversationSortKey: Long = 0


    /**
     * db update timestamp
     */
    var dbUpdateTimestamp: Long = 0

    var isOfficial: Boolean = false

    var label: Int = 0
    var labelExpireTime: Long = 0L

    /**
     * ObjectBox does not store this field, so its value exists only in memory and is gone when the
     * entity is reloaded.
     */
    @Transient
    var lastMsgBean: Any? = null

    var stick: Int = 0

    var tid: Int = 0
    var unread: Int = 0

    var updateTime: Int = 0

    var versionId: Long = 0

    var lastMessage: ToOne<MessageEntity> = ToOne(this, ConversationEntity_.lastMessage)

    var messages: ToMany<MessageEntity> = ToMany(this, ConversationEntity_.messages)

    /**
     * The unique index makes the store reject a put of a second conversation whose key is equal to
     * this one.
     */
    @Index
    @Unique
    var conversationKey: String = ""

    var conversationType: Int = -1

    var hasReply: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ConversationEntity

        if (versionId != other.versionId) return false
        if (conversationKey != other.conversationKey) return false
        if (conversationSortKey != other.conversationSortKey) return false
        if (conversationType != other.conversationType) return false
        if (unread != other.unread) return false
        if (isOfficial != other.isOfficial) return false
        if (tid != other.tid) return false
        if (!containSameElements(messages,other.messages)) return false
        if (lastMessage != other.lastMessage) return false
        if (updateTime != other.updateTime) return false
        if (hasReply != other.hasReply) return false
        if (stick != other.stick) return false
        if (label != other.label) return false
        if (labelExpireTime != other.labelExpireTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the id hash and folds in each field as 31 * result + field; for example, id
        // 7 gives 7, and versionId 0 then gives 217.
        var result = super.hashCode()
        result = 31 * result + versionId.hashCode()
        result = 31 * result + conversationKey.hashCode()
        result = 31 * result + conversationSortKey.hashCode()
        result = 31 * result + conversationType
        result = 31 * result + unread
        result = 31 * result + isOfficial.hashCode()
        result = 31 * result + tid
        // Turning the messages into a set makes this part of the hash ignore message order and
        // repeated entries.
        result = 31 * result + messages.toSet().hashCode()
        result = 31 * result + lastMessage.hashCode()
        result = 31 * result + updateTime
        result = 31 * result + hasReply.hashCode()
        result = 31 * result + stick
        result = 31 * result + label
        result = 31 * result + labelExpireTime.hashCode()
        return result
    }
}
