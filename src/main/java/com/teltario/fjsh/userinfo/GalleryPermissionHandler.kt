/*
 * Handles the storage permission result: if granted, it opens single photo selection and uploads
 * the chosen image as the avatar; if denied, it shows a toast.
 */
package com.teltario.fjsh.userinfo

import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.util.FileCacheUtil
import com.quavatro.ingkee.photoselector.album.PhotoInfo
import media.PhotoSelectorUtil
import app.toast.ToastHelper

internal class GalleryPermissionHandler(
    private val activity: FragmentActivity,
    private val edit: FragUserInfoEdit
) : (Int, Boolean) -> Unit {
    override fun invoke(requestCode: Int, granted: Boolean) {
        if (granted) PhotoSelectorUtil.selectSinglePhoto(activity, true, 1f, 4) { onPhotoSelected(it) }
        else ToastHelper.showDelayed("需要存储权限才能打开相册哦~")
    }

    private fun onPhotoSelected(photos: List<PhotoInfo>?) {
        // Only the first photo is used, and only if its path is non-blank and passes the cache
        // check.
        if (photos.isNullOrEmpty()) return
        val path = photos[0].path
        if (!path.isNullOrBlank() && FileCacheUtil.isCacheFileValid(path)) {
            edit.uploadAvatar(path)
        }
    }
}
