/*
 * Adds file-upload helpers to RetrofitManager that wrap the file in a ProgressRequestBody for
 * progress callbacks and send it through UploadService. uploadAsync hands its UploadResult to a
 * callback, while uploadSync returns it; both copy param["sufix"] into the result.
 */
package com.teltario.fjsh.networkretrofit

import com.cynorex.network.RetrofitManager
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

fun RetrofitManager.uploadAsync(
    host: String,
    url: String,
    param: Map<String, String>,
    file: File,
    onRequestBack: ((UploadResult) -> Unit),
    onProgress: ((bytesSentTotal: Long, contentLengthTotal: Long, progress: Float, currentSpeed: Long) -> Unit)?,
) {
    var request: RequestBody = ProgressRequestBody(file.asRequestBody(), onProgress)
    // With an empty map the file body is sent bare; otherwise each entry becomes a form field
    // placed before the file part.
    if (param.isNotEmpty()) {
        val multipartBuilder = MultipartBody.Builder()
        param.forEach { (key, value) ->
            multipartBuilder.addFormDataPart(key, value)
        }
        request = multipartBuilder
            .addPart(request)
            .build()
    }

    // Success with null data never calls onRequestBack; failure calls it with a null-data result
    // carrying the exception.
    requestAsync(
        UploadService::class.java,
        {
            upload(url, request)
        },
        successBack = { data ->
            data?.let { onRequestBack(UploadResult(it, param["sufix"])) }
        },
        failBack = {
            onRequestBack(UploadResult(null, param["sufix"]).apply { exception = it })
        },
        host = host,
        showToast = false
    )

}

/**
 * 同步上传文件
 * param  如果sufix不为空则随请求一起传入sufix
 */
fun RetrofitManager.uploadSync(
    host: String,
    url: String,
    param: Map<String, String>,
    file: File,
    onProgress: ((bytesSentTotal: Long, contentLengthTotal: Long, progress: Float, currentSpeed: Long) -> Unit)?
): UploadResult {
    // Only sufix is read from param here; other entries are not sent.
    val request = ProgressRequestBody(file.asRequestBody(), onProgress)
    // A missing sufix becomes an empty string, which the blank check below routes to the
    // two-argument upload.
    val sufix = param["sufix"]?:""
    return requestSync(
        UploadService::class.java,
        {
            if (!sufix.isNullOrBlank()) upload(url, request, sufix) else upload(url, request)
        },
        successBack = { data ->
            UploadResult(data, param["sufix"])
        },
        failBack = {
            UploadResult(null, param["sufix"]).apply { this.exception = it }
        },
        host = host,
        isSuccess = { true },
        showToast = false
    )

}
