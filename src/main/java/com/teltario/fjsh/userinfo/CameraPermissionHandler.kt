/*
 * Handles the camera permission result: if granted, it takes a photo into a new temp image path
 * and uploads it as the avatar; if denied, it shows a delayed toast.
 */
package com.teltario.fjsh.userinfo

import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.util.FileCacheUtil
import com.quavatro.ingkee.common.storage.FileCacheManager
import com.quavatro.ingkee.photoselector.album.PhotoInfo
import media.PhotoSelectorUtil
import app.toast.ToastHelper

internal class CameraPermissionHandler(
    private val activity: FragmentActivity,
    private val edit: FragUserInfoEdit
) : (Int, Boolean) -> Unit {
    override fun invoke(requestCode: Int, granted: Boolean) {
        if (granted) PhotoSelectorUtil.takePhoto(activity, FileCacheManager.createTempImagePath(), true, 1f, true) { photos -> onPhotoTaken(photos) }
        else ToastHelper.showDelayed("给了权限才能拍照换头像哦~")
    }

    private fun onPhotoTaken(photos: List<PhotoInfo>?) {
        // Only the first photo counts; an empty result, a blank path or a file that fails the
        // cache check ends quietly with no upload.
        if (photos.isNullOrEmpty()) return
        val path = photos[0].path
        if (!path.isNullOrBlank() && FileCacheUtil.isCacheFileValid(path)) {
            edit.uploadAvatar(path)
        }
    }
}
