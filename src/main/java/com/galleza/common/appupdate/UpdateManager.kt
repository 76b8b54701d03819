/*
 * Runs one update check and the download that may follow. Builder gathers the url, params and
 * prompter, and update() sends them through XUpdate's http service by GET or POST. The response
 * goes either to the configured checker or, without one, through the parser to findNewVersion,
 * which hands the entity and this object to the prompter. The prompter then calls back into this
 * object to start the download, which saves the apk under the entity's cache directory and
 * forwards progress to the listener. Failures are reported through XUpdate.onUpdateError.
 */
package com.galleza.common.appupdate

import android.content.Context
import com.galleza.common.appupdate.entity.PromptEntity
import com.galleza.common.appupdate.entity.UpdateEntity
import com.galleza.common.appupdate.proxy.IUpdateHttpService
import com.galleza.common.appupdate.proxy.IUpdateParseCallback
import com.galleza.common.appupdate.proxy.IUpdatePrompter
import com.galleza.common.appupdate.proxy.IUpdateProxy
import com.galleza.common.appupdate.proxy.OnFileDownloadListener
import java.io.File

/**
 * One update check: requests the update url with the params through XUpdate's http service,
 * hands the response to the checker, and shows what it found through the prompter; the
 * prompter's choice starts the download.
 */
class UpdateManager private constructor(
    private val context: Context,
    private val url: String,
    private val params: Map<String, Any>,
    private val prompter: IUpdatePrompter?
) : IUpdateProxy {

    class Builder(private val context: Context) {
        /**
         * Insertion order is kept; setting a key again replaces its value but keeps the key's
         * first position.
         */
        private val params = LinkedHashMap<String, Any>()
        private var url = ""
        private var prompter: IUpdatePrompter? = null

        fun param(key: String, value: Any) = apply { params[key] = value }

        fun promptListener(prompter: IUpdatePrompter) = apply { this.prompter = prompter }

        fun updateUrl(url: String) = apply { this.url = url }

        fun update() {
            UpdateManager(context, url, params, prompter).update()
        }
    }

    fun update() {
        // With no http service set, the check ends here and no error is reported.
        val service = XUpdate.httpService ?: return
        val callback = object : IUpdateHttpService.Callback {
            override fun onSuccess(result: String?) {
                // A null or empty body is reported as error 2000, the same code a failed request
                // gets.
                if (result.isNullOrEmpty()) {
                    XUpdate.onUpdateError(2000, "empty response")
                    return
                }
                val checker = XUpdate.checker
                // A checker, when set, takes over the whole result. Without one, parseJson gives
                // null when no parser is set, and the response ends there.
                if (checker != null) checker.processCheckResult(result, this@UpdateManager)
                else parseJson(result)?.let { findNewVersion(it, this@UpdateManager) }
            }

            override fun onError(throwable: Throwable) {
                XUpdate.onUpdateError(2000, throwable.message)
            }
        }
        if (XUpdate.isGet) service.asyncGet(url, params, callback) else service.asyncPost(url, params, callback)
    }

    override fun getContext(): Context = context

    override fun isAsyncParser(): Boolean = XUpdate.parser?.isAsyncParser() ?: false

    override fun parseJson(json: String, callback: IUpdateParseCallback) {
        XUpdate.parser?.parseJson(json, object : IUpdateParseCallback {
            override fun onParseResult(updateEntity: UpdateEntity?) {
                callback.onParseResult(updateEntity?.let { withCacheDir(it) })
            }
        })
    }

    override fun parseJson(json: String): UpdateEntity? = XUpdate.parser?.parseJson(json)?.let { withCacheDir(it) }

    /** The apk goes to the app's cache, under xupdate, unless the parser chose a directory. */
    private fun withCacheDir(entity: UpdateEntity): UpdateEntity {
        if (entity.apkCacheDir.isNullOrEmpty()) {
            // externalCacheDir is null when shared storage is not available, so the internal cache
            // is used instead; either way the apk goes into its xupdate folder.
            val dir = context.externalCacheDir ?: context.cacheDir
            entity.setApkCacheDir(File(dir, "xupdate").absolutePath)
        }
        return entity
    }

    override fun findNewVersion(updateEntity: UpdateEntity, updateProxy: IUpdateProxy) {
        prompter?.showPrompt(updateEntity, updateProxy, PromptEntity())
    }

    override fun startDownload(updateEntity: UpdateEntity, downloadListener: OnFileDownloadListener?) {
        val service = XUpdate.httpService ?: return
        // The file name is the url's last path segment: ".../app-2.apk" gives "app-2.apk", while a
        // url ending in '/' gives "" and so "update.apk". A url with no '/' at all is used whole.
        val fileName = updateEntity.downloadUrl.substringAfterLast('/').ifEmpty { "update.apk" }
        File(updateEntity.apkCacheDir).mkdirs()
        service.download(updateEntity.downloadUrl, updateEntity.apkCacheDir, fileName, object : IUpdateHttpService.DownloadCallback {
            override fun onStart() {
                downloadListener?.onStart()
            }

            override fun onProgress(progress: Float, total: Long) {
                downloadListener?.onProgress(progress, total)
            }

            override fun onSuccess(file: File?) {
                downloadListener?.onCompleted(file)
            }

            override fun onError(throwable: Throwable?) {
                downloadListener?.onError(throwable)
                // A download error reaches the listener first, then the global failure listener as
                // code 4000.
                XUpdate.onUpdateError(4000, throwable?.message)
            }
        })
    }
}
