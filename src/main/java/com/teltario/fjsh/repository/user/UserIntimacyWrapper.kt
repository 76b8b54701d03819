/*
 * Pairs a UserIntimacyEntity with the state and error values passed to EntityWrapper.
 */
package com.teltario.fjsh.repository.user

import androidx.annotation.Keep
import com.teltario.fjsh.repository.entity.UserIntimacyEntity

@Keep
class UserIntimacyWrapper(state: Int = 0, error: String = "", val intimacy: UserIntimacyEntity) :
    EntityWrapper(state, error)
