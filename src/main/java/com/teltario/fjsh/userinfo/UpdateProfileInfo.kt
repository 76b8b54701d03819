/*
 * Casts away value nullability without copying, so any null values reach updateProfileMap as they
 * are.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.http.UserApi
import com.quavatro.ingkee.entity.UserDataBean

private suspend fun UserApi.updateProfileInfo(paramMap: Map<String, String?>): UserDataBean {
    @Suppress("UNCHECKED_CAST")
    return updateProfileMap(paramMap as Map<String, String>)
}
