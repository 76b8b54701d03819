/*
 * Pairs a UserLevelEntity with the state and error values passed to EntityWrapper.
 */
package com.teltario.fjsh.repository.user

import androidx.annotation.Keep
import com.teltario.fjsh.repository.entity.UserLevelEntity

@Keep
open class UserLevelWrapper(state: Int = 0, error: String = "", val level: UserLevelEntity) :
    EntityWrapper(state, error)
