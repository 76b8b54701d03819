package com.galleza.common.appupdate.proxy

import android.content.Context
import com.galleza.common.appupdate.entity.UpdateEntity
import java.io.File

/**
 * One running update: what the checker and the prompter may ask of it.
 */
interface IUpdateProxy {
    fun getContext(): Context

    fun isAsyncParser(): Boolean

    fun parseJson(json: String, callback: IUpdateParseCallback)

    fun parseJson(json: String): UpdateEntity?

    fun findNewVersion(updateEntity: UpdateEntity, updateProxy: IUpdateProxy)

    fun startDownload(updateEntity: UpdateEntity, downloadListener: OnFileDownloadListener?)
}

/**
 * Progress of the apk download; onCompleted returns whether the apk should be installed.
 */
interface OnFileDownloadListener {
    fun onStart()

    fun onProgress(progress: Float, total: Long)

    fun onCompleted(file: File?): Boolean

    fun onError(throwable: Throwable?)
}

interface OnUpdateFailureListener {
    fun onFailure(updateError: com.galleza.common.appupdate.entity.UpdateError?)
}

/**
 * Decides what a check response leads to; the default hands a parsed entity on to
 * findNewVersion.
 */
abstract class IUpdateChecker {
    open fun processCheckResult(result: String, updateProxy: IUpdateProxy) {
        updateProxy.parseJson(result)?.let { updateProxy.findNewVersion(it, updateProxy) }
    }
}
