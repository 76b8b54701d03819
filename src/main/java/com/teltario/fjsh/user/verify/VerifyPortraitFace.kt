/*
 * Checks whether a portrait image contains a face, first looking for a cached copy named from the
 * URL's MD5 and downloading the image if none exists. It shows error 4001 on the main thread when
 * no face is found.
 */
package com.teltario.fjsh.user.verify

import com.teltario.fjsh.util.FileCacheUtil
import com.teltario.fjsh.util.detectFaceInFile
import com.quavatro.ingkee.base.utils.digest.MD5UtilsCompat
import com.quavatro.ingkee.common.storage.FileCacheManager
import com.quavatro.ingkee.mechanism.image.ImageDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun FragUserVerifyInput.verifyPortraitFace(url: String) {
    // A blank URL is skipped without any check or error.
    if (url.isBlank()) {
        return
    }

    // The _verify suffix gives this check its own file name inside the image cache directory.
    val fileName = "${MD5UtilsCompat.encode(url)}_verify"
    val cacheFile = File(FileCacheManager.getImageCacheDir2(), fileName)
    if (FileCacheUtil.isCacheFileValid(cacheFile.absolutePath)) {
        // The error is shown only while the URL is still the model's current portrait, so a check
        // that finishes after the portrait has changed stays silent.
        if (!detectFaceInFile(cacheFile.absolutePath, 0, false) && url == verifyModel.portrait.value) {
            withContext(Dispatchers.Main) {
                showErrorOf(4001, "当前头像未检测到人脸，请更换头像")
            }
        }
    } else {
        //未下载
        val filePath =
            ImageDownloader.downloadImage(url, cacheFile.name, 0, 0)
        // When the download does not yield a valid file, the function returns without showing any
        // error.
        if (FileCacheUtil.isCacheFileValid(filePath)) {
            if (!detectFaceInFile(filePath, 0, false) && url == verifyModel.portrait.value) {
                withContext(Dispatchers.Main) {
                    showErrorOf(4001, "当前头像未检测到人脸，请更换头像")
                }
            }
        }
    }
}
