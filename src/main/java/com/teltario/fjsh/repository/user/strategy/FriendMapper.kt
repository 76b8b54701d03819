/*
 * Copies a FriendItem's nested user profile, its stat and its relation into a new
 * UserFriendEntity, so that each entity field is always assigned a value.
 */
package com.teltario.fjsh.repository.user.strategy

import com.teltario.fjsh.repository.entity.UserFriendEntity

// -------------------------------------------------------------------------
// FriendItem -> Entity
// -------------------------------------------------------------------------
/**
 * [FriendItem] 转换为 [UserFriendEntity]。
 */
internal fun FriendItem.toFriendEntity(): UserFriendEntity {
    // When user is null, an empty Friend() is used, so the profile fields take that object's
    // defaults instead of failing.
    val friend = this.user ?: Friend()
    return UserFriendEntity().apply {
        this.targetId = friend.id
        this.nick = friend.nick
        this.portrait = friend.portrait
        this.headframe_url = friend.headframe_url
        this.headframe_dyurl = friend.headframe_dyurl
        this.gender = friend.gender
        this.birth = friend.birth
        this.description = friend.description
        this.state = this@toFriendEntity.stat
        // A missing relation is stored as the literal text "null", not as a null value.
        this.relation = this@toFriendEntity.relation ?: "null"
    }
}
