/*
 * ObjectBox entity storing the intimacy between a user and one target, keyed by uid and targetId.
 */
package com.teltario.fjsh.repository.entity

import io.objectbox.annotation.Entity

@Entity
class UserIntimacyEntity : BaseModelEntity() {

    var targetId: Int = 0
    var intimacy: String = ""
    var value: Int = -1
    var points: Int = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, unlike the is-checks in the other entities, so a subclass
        // instance never equals this one.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UserIntimacyEntity

        if (uid != other.uid) return false
        if (targetId != other.targetId) return false
        if (intimacy != other.intimacy) return false
        if (value != other.value) return false
        if (points != other.points) return false

        return true
    }

    /**
     * Mixes targetId, intimacy, value and points into the base hash. equals also compares every
     * one of these, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + targetId
        result = 31 * result + intimacy.hashCode()
        result = 31 * result + value
        result = 31 * result + points
        return result
    }

    override fun providerUnique(): String = "$uid:$targetId"
}
