/*
 * Supplies the current user on each call by asking the repository glue singleton to get or load
 * it, and may return null.
 */
package com.teltario.fjsh.user.verify

import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue

internal object CurrentUserEntityProvider : () -> UserModelEntity? {
    override fun invoke(): UserModelEntity? {
        return UserModelRepositoryGlue.getInstance().getOrLoadUser()
    }
}
