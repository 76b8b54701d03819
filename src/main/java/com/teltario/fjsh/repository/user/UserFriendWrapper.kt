/*
 * Carries friends of one list type with a total count, plus state and error for EntityWrapper.
 */
package com.teltario.fjsh.repository.user

import androidx.annotation.Keep
import com.teltario.fjsh.repository.entity.UserFriendEntity

@Keep
class UserFriendWrapper(state: Int = 0, error: String = "", val total: Int = 0, val type: Int = 0, val friends: List<UserFriendEntity> = emptyList()) : EntityWrapper(state, error) {}
