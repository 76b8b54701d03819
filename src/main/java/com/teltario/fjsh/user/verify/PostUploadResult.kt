/*
 * Suspending UserApi shortcut that sends the verification parameters to submitAuthentication and
 * returns its result.
 */
package com.teltario.fjsh.user.verify

import com.teltario.fjsh.bean.UserVerifyParam
import com.teltario.fjsh.http.UserApi

suspend fun UserApi.submitUploadResult(param: UserVerifyParam) =
    submitAuthentication(param)
