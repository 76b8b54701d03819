package com.teltario.fjsh.user.verify

import com.teltario.fjsh.networkretrofit.UploadType
import java.io.File

/**
 * One file of an upload batch: its local path and, once uploaded, its remote url.
 */
class AliUploadFile(val localPath: String) {
    var remoteUrl: String? = null
}

interface AliyunUploadListener {
    fun onSuccess(paths: MutableList<out AliUploadFile>)

    fun onFailure(paths: MutableList<out AliUploadFile>)

    /** Percent of all bytes sent, 0 to 100. */
    fun onProgress(progress: Int)
}

/**
 * Uploads images one after another through the app's image upload (UploadType.IMAGE), blocking the
 * calling thread.
 */
object AliyunUploader {

    /**
     * Returns one entry per path, in order: the remote url, or the local path when that file failed.
     * onSuccess gets the batch when every file went up, onFailure otherwise.
     */
    fun uploadImages(paths: List<String>, listener: AliyunUploadListener?): List<String> {
        val files = paths.map { AliUploadFile(it) }
        val total = paths.sumOf { File(it).length() }.coerceAtLeast(1L)
        var done = 0L
        var failed = false
        files.forEach { file ->
            val result = UploadType.IMAGE.uploadSync(file.localPath) { sent, _, _, _ ->
                listener?.onProgress(((done + sent) * 100 / total).toInt().coerceIn(0, 100))
            }
            done += File(file.localPath).length()
            if (result.isSuccess && !result.url.isNullOrEmpty()) {
                file.remoteUrl = result.httpUrl
            } else {
                failed = true
            }
        }
        if (failed) listener?.onFailure(files.toMutableList()) else listener?.onSuccess(files.toMutableList())
        return files.map { it.remoteUrl ?: it.localPath }
    }
}
