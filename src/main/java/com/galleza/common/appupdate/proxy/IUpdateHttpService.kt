package com.galleza.common.appupdate.proxy

import java.io.File

/**
 * The network side of the updater: the check request (GET or POST) and the apk download.
 */
interface IUpdateHttpService {
    fun asyncGet(url: String, params: Map<String, Any>, callBack: Callback)

    fun asyncPost(url: String, params: Map<String, Any>, callBack: Callback)

    fun download(url: String, path: String, fileName: String, callback: DownloadCallback)

    interface Callback {
        fun onSuccess(result: String?)

        fun onError(throwable: Throwable)
    }

    interface DownloadCallback {
        fun onStart()

        fun onProgress(progress: Float, total: Long)

        fun onSuccess(file: File?)

        fun onError(throwable: Throwable?)
    }
}
