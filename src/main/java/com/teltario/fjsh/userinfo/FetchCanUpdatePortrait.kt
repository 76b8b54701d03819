/*
 * Asks the user info API whether the portrait may be updated.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.http.UserInfoApi
import com.cynorex.network.BaseModel

internal suspend fun fetchCanUpdatePortrait(api: UserInfoApi): BaseModel<*> = api.apiCanUpdatePortrait()
