/*
 * Names three upload targets, each with a relative path and fixed query parameters. Single-file
 * uploads go to RetrofitManager under the host key "Upload". uploadAsync and uploadSync send one
 * file. uploadMultiFile sends files one after another, starting each one only from the previous
 * file's completion callback. It merges the per-file progress into one running total.
 */
package com.teltario.fjsh.networkretrofit

import com.cynorex.network.RetrofitManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

enum class UploadType(private val url: String, private val param: Map<String, String> = emptyMap()) {
    IMAGE("upload/image"),
    VOICE("upload/voice", mapOf("sufix" to "mp3")),
    VIDEO("upload/media", mapOf("sufix" to "mp4"));

    val host = "Upload"

    private fun uploadNext(path: String, onUploaded: (UploadResult) -> Unit, listener: ((Long, Long, Float, Long) -> Unit)?) {
        RetrofitManager.uploadAsync(host, url, param, File(path), onUploaded, listener)
    }

    fun uploadAsync(path: String, onRequestBack: (UploadResult) -> Unit, listener: ((Long, Long, Float, Long) -> Unit)? = null) {
        RetrofitManager.uploadAsync(host, url, param, File(path), onRequestBack, listener)
    }

    fun uploadMultiFile(
        onRequestBack: (List<UploadResult>) -> Unit,
        listener: ((Long, Long, Float, Long) -> Unit)?, paths: Array<String>,
        coroutineScope: CoroutineScope = MainScope()
    ): Job{
        // Only the first upload starts on Dispatchers.IO; later ones start on whatever thread runs
        // the completion callback.
        return coroutineScope.launch(Dispatchers.IO) {
            val list = mutableListOf<UploadResult>()
            // Starts at -1 so the first pre-increment picks index 0.
            var index = -1
            var totalLength = 0L
            paths.forEach {
                totalLength += File(it).length()
            }
            var lastSum = 0L
            var totalSum = 0L
            // currentBytes restarts for each file, so adding the difference keeps totalSum
            // growing. For two 100-byte files reporting 60, 100, then 40, the totals are 60, 100,
            // 140. The percent here runs 0 to 100.
            val totalListener: (Long, Long, Float, Long) -> Unit = { currentBytes, _, _, bytesSpeed ->
                totalSum += currentBytes - lastSum
                val progressPercent = totalSum.toFloat() / totalLength *100f
                lastSum = currentBytes
                listener?.invoke(totalSum, totalLength, progressPercent, bytesSpeed)
            }
            // This is an object, not a lambda, so the callback can pass itself on to the next
            // upload.
            uploadNext(paths[++index], object : (UploadResult) -> Unit {
                override fun invoke(result: UploadResult) {
                    list.add(result)
                    // Stops at the first failure, so the list can be shorter than paths, with the
                    // failure last.
                    if (list.size==paths.size || !result.isSuccess){
                        onRequestBack.invoke(list)
                    }else{
                        uploadNext(paths[++index], this, totalListener)
                        lastSum = 0
                    }
                }
            }, totalListener)
        }
    }

    fun uploadSync(path: String, listener: ((Long, Long, Float, Long) -> Unit)?): UploadResult {
        return RetrofitManager.uploadSync(host, url, param, File(path), listener)
    }
}
