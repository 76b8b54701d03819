/*
 * Pairs a UserOnlineEntity with the state and error values passed to EntityWrapper.
 */
package com.teltario.fjsh.repository.user

import androidx.annotation.Keep
import com.teltario.fjsh.repository.entity.UserOnlineEntity

@Keep
open class UserOnlineWrapper(state: Int = 0, error: String = "", val online: UserOnlineEntity) :
    EntityWrapper(state, error)
