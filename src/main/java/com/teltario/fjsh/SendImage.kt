/*
 * Prepares a picked or captured image and sends it: it fixes orientation on the caller's
 * dispatcher, reuses or builds an optimized copy in internal storage, then switches to the main
 * thread to log and send.
 */
package com.teltario.fjsh

import app.toast.ToastHelper
import com.teltario.fjsh.util.PhotoAngleUtils
import com.galleza.imagepipeline.ImageOptimizer
import com.quavatro.ingkee.base.utils.digest.MD5UtilsCompat
import com.quavatro.ingkee.common.storage.FileCacheManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

suspend fun sendImage(path: String, activity: IMMessageListActivity, isTakePhoto: Boolean) {
    val correctPath = PhotoAngleUtils.correctOrientation(path)
    // A blank path means orientation correction gave no file; loading is dismissed on Main, and a
    // delayed toast is shown only for camera shots.
    if (correctPath.isBlank()) {
        withContext(Dispatchers.Main) {
            activity.dismissLoading()
            if (isTakePhoto) {
                ToastHelper.showDelayed("")
            }
        }
        return
    }
    // The cache file name comes from the corrected path, so sending the same image again reuses an
    // existing non-empty copy.
    val optimizedFile = File(FileCacheManager.getInternalFilesDir(), MD5UtilsCompat.encode(correctPath))
    val uploadedPath = if (optimizedFile.exists() && optimizedFile.length() > 0L) {
        optimizedFile.absolutePath
    } else {
        val ok = ImageOptimizer.optimizePaths(correctPath, optimizedFile.absolutePath)
        // If optimization fails, the corrected but unoptimized image is sent instead.
        if (ok) optimizedFile.absolutePath else correctPath
    }

    withContext(Dispatchers.Main) {
        Logger2.log("ActIMMessageList", "sendImage :$uploadedPath")
        activity.messageStrategy?.sendImage(uploadedPath ?: correctPath)
    }
}
