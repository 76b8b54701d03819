/*
 * Sets the portrait to an already uploaded file's URL and attaches an anti-cheat token, all in one
 * updateProfileMap call.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.networkretrofit.UploadResult
import com.quavatro.ingkee.entity.UserDataBean
import com.netease.htprotect.result.AntiCheatResult

private suspend fun UserApi.uploadAvatarProfile(result: UploadResult, tokenResult: AntiCheatResult): UserDataBean {
    val map = mapOf("portrait" to result.httpUrl, "yidun_token" to tokenResult.token)
    return updateProfileMap(map)
}
