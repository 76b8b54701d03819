/*
 * Treats an avatar-upload response as successful only when its error code is zero.
 */
package com.teltario.fjsh

import com.quavatro.ingkee.entity.UserDataBean

/**
 * 上传头像 — 判断成功条件
 */
object AvatarUploadOkCheck : (UserDataBean) -> Boolean {
    override fun invoke(response: UserDataBean): Boolean {
        return response.errorCode == 0
    }
}
