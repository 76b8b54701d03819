/*
 * Handles a non-success avatar-upload response by logging its code and message, then passing the
 * server's message to the activity's failure handler.
 */
package com.teltario.fjsh

import com.quavatro.ingkee.entity.UserDataBean
import logging.Logger2

/**
 * 上传头像 — 接口失败回调
 */
class AvatarUploadFailCallback(
    private val activity: ActCompleteInfo,
) : (UserDataBean) -> Unit {

    override fun invoke(response: UserDataBean) {
        Logger2.error(activity.logTag, "userUpdateInfo fail: ${response.errorCode}, ${response.errorMsg}")
        activity.runOnAvatarUploadFailed(response.errorMsg)
    }
}
