/*
 * Pairs a UserModelEntity with the state and error values passed to EntityWrapper.
 */
package com.teltario.fjsh.repository.user

import androidx.annotation.Keep
import com.teltario.fjsh.repository.entity.UserModelEntity

@Keep
open class UserModelWrapper(state: Int = 0, error: String = "", val user: UserModelEntity) :
    EntityWrapper(state, error)
