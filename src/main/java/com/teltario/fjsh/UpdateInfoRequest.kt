/*
 * Suspending wrapper that submits profile-completion parameters via the user API and returns its
 * response.
 */
package com.teltario.fjsh

import com.teltario.fjsh.http.ApiUserUpdateInfoParam
import com.teltario.fjsh.http.UserApi
import com.quavatro.ingkee.entity.UserDataBean

/**
 * 提交完善信息请求
 */
suspend fun updateInfoRequest(api: UserApi, param: ApiUserUpdateInfoParam): UserDataBean {
    return api.updateInfo(param)
}
