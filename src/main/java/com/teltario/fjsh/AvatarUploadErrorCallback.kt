/*
 * Handles an avatar-upload exception by logging it and reporting failure to the activity without a
 * message.
 */
package com.teltario.fjsh

import logging.Logger2

/**
 * 上传头像 — 接口错误回调
 */
class AvatarUploadErrorCallback(
    private val activity: ActCompleteInfo,
) : (Exception) -> Unit {

    override fun invoke(error: Exception) {
        Logger2.error(activity.logTag, "userUpdateInfo error: $error")
        activity.runOnAvatarUploadFailed(null)
    }
}
