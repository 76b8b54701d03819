/*
 * Pairs a UserRelationEntity with the state and error values passed to EntityWrapper.
 */
package com.teltario.fjsh.repository.user

import androidx.annotation.Keep
import com.teltario.fjsh.repository.entity.UserRelationEntity

@Keep
class UserRelationWrapper(state: Int = 0, error: String = "", val relation: UserRelationEntity) :
    EntityWrapper(state, error)
