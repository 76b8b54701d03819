/*
 * ObjectBox entity recording a user's relation and greet value toward one target, identified by
 * uid and targetId.
 */
package com.teltario.fjsh.repository.entity

import io.objectbox.annotation.Entity

@Entity
class UserRelationEntity : BaseModelEntity() {
    var targetId: Int = 0
    var relation: String = "null"
    var greet: Int = 0

    override fun equals(other: Any?): Boolean {
        return if (other is UserRelationEntity) {
            super.equals(other) &&
                    other.uid == uid &&
                    other.targetId == targetId &&
                    other.relation == relation &&
                    other.greet == greet
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + uid
        result = 31 * result + targetId
        return result
    }

    /**
     * Key built from uid and targetId: uid 5 and targetId 9 give "5:9". hashCode mixes the same
     * pair.
     */
    override fun providerUnique(): String = "$uid:$targetId"
}
