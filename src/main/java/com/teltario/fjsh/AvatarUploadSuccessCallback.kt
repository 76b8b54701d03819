/*
 * Handles a successful avatar-upload response: clears the uploading flag first so it resets even
 * without data; only a response with data sends tracking and sets the portrait to the uploaded
 * URL.
 */
package com.teltario.fjsh

import com.teltario.fjsh.networkretrofit.UploadResult
import com.teltario.fjsh.track.ChangeAvatarSuccessTrack
import com.quavatro.ingkee.entity.UserDataBean
import com.quavatro.ingkee.mechanism.track.Trackers

/**
 * 上传头像 — 接口成功回调
 */
class AvatarUploadSuccessCallback(
    private val activity: ActCompleteInfo,
    private val result: UploadResult,
) : (UserDataBean) -> Unit {

    override fun invoke(response: UserDataBean) {
        activity.avatarUploading = false
        if (response.data == null) return

        // Track: 上传成功
        Trackers.sendTrackData(ChangeAvatarSuccessTrack())

        // 更新本地头像
        activity.setPortrait(result.httpUrl)
    }
}
