/*
 * Carries a list of cavaliers, empty by default, with the state and error passed to EntityWrapper.
 */
package com.teltario.fjsh.repository.user

import androidx.annotation.Keep
import com.teltario.fjsh.repository.entity.UserCavalierEntity

@Keep
class UserCavalierWrapper(state: Int = 0, error: String = "", val cavaliers: List<UserCavalierEntity> = emptyList()) : EntityWrapper(state, error) {}
