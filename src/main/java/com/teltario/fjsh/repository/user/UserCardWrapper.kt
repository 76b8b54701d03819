/*
 * Carries a list of cards plus the state and error passed to EntityWrapper.
 */
package com.teltario.fjsh.repository.user

import androidx.annotation.Keep
import com.teltario.fjsh.repository.entity.UserCardEntity

@Keep
open class UserCardWrapper(state: Int = 0, error: String = "", val cards: List<UserCardEntity>) : EntityWrapper(state, error) {}
