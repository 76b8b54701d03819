/*
 * Copies the mutual, follower and following counts from a SocialResponse into a new
 * UserSocialEntity. The internal toSocialEntity only delegates to the public buildSocialEntity, so
 * both produce the same result.
 */
package com.teltario.fjsh.repository.user.strategy

import com.teltario.fjsh.repository.entity.UserSocialEntity

// -------------------------------------------------------------------------
// Social -> Entity
// -------------------------------------------------------------------------
/**
 * [SocialResponse] 转换为 [UserSocialEntity]。
 */
internal fun SocialResponse.toSocialEntity(): UserSocialEntity {
    return this.buildSocialEntity()
}

fun SocialResponse.buildSocialEntity(): UserSocialEntity {
    return UserSocialEntity().apply {
        this.numMutual = this@buildSocialEntity.numMutual
        this.numFollower = this@buildSocialEntity.numFollower
        this.numFollowing = this@buildSocialEntity.numFollowing

    }
}
