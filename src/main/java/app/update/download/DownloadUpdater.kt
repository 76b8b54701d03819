/*
 * Supplies XUpdate's HTTP service: file downloads run through okdownload, while GET and POST
 * requests go to a DownloadRequestCallback given by the caller. The download method builds and
 * enqueues a task, and the task's listener turns okdownload events into XUpdate DownloadCallback
 * calls.
 */
package app.update.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.galleza.common.appupdate.XUpdate
import com.galleza.common.appupdate.proxy.IUpdateHttpService
import logging.Logger2

class DownloadUpdater(private val detector: DownloadRequestCallback) : IUpdateHttpService {

    private var currentTask: DownloadTask? = null

    override fun download(url: String, path: String, fileName: String, callback: IUpdateHttpService.DownloadCallback) {
        // Whether Wi-Fi is required follows XUpdate's setting. Callbacks arrive on the UI thread,
        // and an already completed file counts as done without being downloaded again. The task
        // uses one connection and reports progress at most every 50 ms.
        currentTask = DownloadTask.Builder(url, path, fileName)
            .setWifiRequired(XUpdate.isWifiOnly())
            .setAutoCallbackToUIThread(true)
            .setPassIfAlreadyCompleted(true)
            .setConnectionCount(1)
            .setMinIntervalMillisCallbackProcess(50)
            .setPriority(1)
            .build()
        // Each call overwrites currentTask with the newly built task.
        currentTask?.enqueue(TaskStateListener(callback))
    }

    override fun asyncPost(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) {
        // The boolean tells the callback which method to use: true here for POST, false in
        // asyncGet.
        detector.request(true, url, params, callBack)
    }

    override fun asyncGet(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) {
        detector.request(false, url, params, callBack)
    }

    //下载状态监听
    private class TaskStateListener(private val callback: IUpdateHttpService.DownloadCallback) : DownloadListener1() {
        override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
            Logger2.d("DefaultUpdateService", "[connected] $blockCount, $currentOffset, $totalLength")
        }

        override fun taskEnd(task: DownloadTask, cause: EndCause, e: Exception?, model: Listener1Assist.Listener1Model) {
            Logger2.d("DefaultUpdateService", "[taskEnd] $task, $cause")
            // Only COMPLETED and ERROR reach the callback; other end causes, such as CANCELED, are
            // only logged.
            if (cause == EndCause.COMPLETED)
                callback.onSuccess(task.file)
            else if (cause == EndCause.ERROR) {
                callback.onError(e)
            }
        }

        override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
            Logger2.d("DefaultUpdateService", "[taskStart] $task")
            callback.onStart()
        }

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            Logger2.d("DefaultUpdateService", "[progress] $currentOffset, $totalLength")
            // Progress is passed as a fraction: 2,500,000 of 10,000,000 bytes gives 0.25. A total
            // length of 0 yields NaN or Infinity from the float division.
            callback.onProgress(currentOffset.toFloat() / totalLength, totalLength)
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            Logger2.d("DefaultUpdateService", "[retry] $task, $cause")
        }
    }

    interface DownloadRequestCallback {
        fun request(post: Boolean, url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback)
    }

}
