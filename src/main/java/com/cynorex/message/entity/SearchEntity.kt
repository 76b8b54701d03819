/*
 * Persists a content string for each unique messageId in ObjectBox.
 */
package com.cynorex.message.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Unique

@Entity
class SearchEntity : BaseEntity2() {
    @Unique
    var messageId: Long = 0
    var content: String = ""
}
