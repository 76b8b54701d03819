/*
 * Exposes UserApi.getInfoStatus as a suspend invoke operator on UserApi, usable where this class
 * is in scope.
 */
package com.teltario.fjsh.view

import com.teltario.fjsh.http.ApiUserInfoStatusBean
import com.teltario.fjsh.http.UserApi
import com.cynorex.network.BaseModel

/** API call for the profile-completeness status. */
internal class UserInfoCompleteStatusRequest {
    suspend operator fun UserApi.invoke(): BaseModel<ApiUserInfoStatusBean> = getInfoStatus()
}
