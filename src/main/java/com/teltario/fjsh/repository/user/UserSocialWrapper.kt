/*
 * Carries one social record together with a response code and message.
 */
package com.teltario.fjsh.repository.user

import androidx.annotation.Keep
import com.teltario.fjsh.repository.entity.UserSocialEntity

@Keep
class UserSocialWrapper(
    code: Int = 0,
    message: String = "",
    val social: UserSocialEntity
) : EntityWrapper(code, message)
