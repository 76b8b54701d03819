package com.teltario.fjsh.repository.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany

@Entity
class UserSocialEntity : BaseModelEntity() {
    var numFollower = 0
    var numFollowing = 0
    var numMutual = 0

    /**
     * ObjectBox needs this field on entities with relations (no build plugin adds it here); the
     * cursor sets it when the entity is put or read.
     */
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: BoxStore? = null

    var friends: ToMany<UserFriendEntity> = ToMany(this, UserSocialEntity_.friends)
    override fun equals(other: Any?): Boolean {
        if (other !is UserSocialEntity) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // Friends are compared as list copies, so their order matters.
        return other.uid == uid
                && other.numMutual == numMutual
                && other.numFollower == numFollower
                && other.numFollowing == numFollowing
                && hasSameElements(other.friends.toList(), friends.toList())
    }

    /**
     * Hashes only the base hash and uid, both of which equals also requires to match, so equal
     * objects always hash alike.
     */
    override fun hashCode(): Int {
        return super.hashCode() * 31 + uid
    }
}
