package app.update.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import k5.c_2
import p5.d_2
import zb.a_2

class DownloadUpdater(private val detector: DownloadRequestCallback) : d_2 {

    private var currentTask: DownloadTask? = null

    override fun a(url: String, path: String, fileName: String, callback: d_2.b_2) {
        currentTask = DownloadTask.Builder(url, path, fileName)
            .h(c_2.k())
            .b(true)
            .f(true)
            .c(1)
            .e(50)
            .g(1)
            .a()
        // The listener forwards task events from this download to the caller's callback.
        currentTask?.j(TaskStateListener(callback))
    }

    override fun b(url: String, params: Map<String, Any>, callBack: d_2.a_2) {
        // The same detector serves both request kinds; b sends post as true.
        detector.request(true, url, params, callBack)
    }

    override fun c(url: String, params: Map<String, Any>, callBack: d_2.a_2) {
        // c sends post as false.
        detector.request(false, url, params, callBack)
    }

    //下载状态监听
    private class TaskStateListener(private val callback: d_2.b_2) : a_2() {
        override fun c(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
            o5.c_2.b("DefaultUpdateService", "[connected] $blockCount, $currentOffset, $totalLength")
        }

        override fun g(task: DownloadTask, cause: EndCause, e: Exception?, model: ac.a_2.b_2) {
            o5.c_2.b("DefaultUpdateService", "[taskEnd] $task, $cause")
            // Only COMPLETED and ERROR reach the callback; every other end cause is only logged.
            if (cause == EndCause.COMPLETED)
                callback.b(task.k())
            else if (cause == EndCause.ERROR) {
                callback.onError(e)
            }
        }

        override fun h(task: DownloadTask, model: ac.a_2.b_2) {
            o5.c_2.b("DefaultUpdateService", "[taskStart] $task")
            callback.onStart()
        }

        override fun j(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            o5.c_2.b("DefaultUpdateService", "[progress] $currentOffset, $totalLength")
            // Progress is a fraction, for example 25 of 100 bytes gives 0.25. A totalLength of 0
            // gives NaN or Infinity.
            callback.a(currentOffset.toFloat() / totalLength, totalLength)
        }

        /**
         * A failed resume is only logged; the callback is not notified.
         */
        override fun l(task: DownloadTask, cause: ResumeFailedCause) {
            o5.c_2.b("DefaultUpdateService", "[retry] $task, $cause")
        }
    }

    interface DownloadRequestCallback {
        fun request(post: Boolean, url: String, params: Map<String, Any>, callBack: d_2.a_2)
    }

}
