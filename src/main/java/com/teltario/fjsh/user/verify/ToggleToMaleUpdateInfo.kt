/*
 * Suspending UserApi shortcut that forwards the update parameters to updateInfo and returns its
 * result.
 */
package com.teltario.fjsh.user.verify

import com.teltario.fjsh.http.ApiUserUpdateInfoParam
import com.teltario.fjsh.http.UserApi

suspend fun UserApi.updateToggleMaleInfo(param: ApiUserUpdateInfoParam) =
    updateInfo(param)
