/*
 * Persists one message in ObjectBox with a unique messageId, an indexed sort key, a version and
 * the raw text. Equality requires the same class and id, then all four fields must match; hashCode
 * folds in the same four fields.
 */
package com.cynorex.message.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Index
import io.objectbox.annotation.Unique

@Entity
class MessageEntity() : BaseEntity2() {

    /**
     * The store rejects a second message that has this id.
     */
    @Unique
    var messageId: Long = 0

    @Index
    var messageSortKey: Long = 0
    var versionId: Long = 0

    var rawString: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MessageEntity

        if (versionId != other.versionId) return false
        if (messageSortKey != other.messageSortKey) return false
        if (messageId != other.messageId) return false
        if (rawString != other.rawString) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + versionId.hashCode()
        result = 31 * result + messageSortKey.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + rawString.hashCode()
        return result
    }
}
