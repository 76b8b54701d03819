/*
 * Gives subclass entities an ObjectBox id that the app may assign itself, and bases equality and
 * hashing on that id alone, so unsaved objects still at id 0 compare equal.
 */
package com.cynorex.message.entity

import io.objectbox.annotation.BaseEntity
import io.objectbox.annotation.Id

@BaseEntity
abstract class BaseEntity2 {

    @Id(assignable = true)
    var id: Long = 0

    override fun equals(other: Any?): Boolean {
        if (other !is BaseEntity2) {
            return false
        }
        return other.id == this.id
    }

    override fun hashCode(): Int {
        return this.id.hashCode()
    }

}
