/*
 * Downloads an APK from a URL given in the start intent, shows its progress in a notification, and
 * when it finishes either opens the package installer or leaves a notification that opens it on
 * tap. onStartCommand builds the file name and notification id from an MD5 of the URL plus salt,
 * sets up the notification, empties the apk directory when needed, then enqueues an okdownload
 * task. That task's listener drives updateProgress and showFailure. downloadTask and isDownloading
 * are shared between onStartCommand and the listener callbacks, which
 * setAutoCallbackToUIThread(true) delivers on the main thread.
 */
package com.teltario.fjsh

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleService
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist as ListenerAssist
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.base.InKeApplication
import com.teltario.fjsh.util.PermissionHelper
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.quavatro.ingkee.common.storage.FileCacheManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ImageUtils
import com.liulishuo.okdownload.core.listener.DownloadListener1 as DownloadTaskListener
import logging.Logger2 as AppLogger
import app.toast.ToastHelper
import java.io.File
import kotlin.math.roundToInt

class DownloadService : LifecycleService() {

    companion object {
        /**
         * Stores the URL under the "URL" extra that onStartCommand reads; a null or empty URL
         * makes the service stop itself there.
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, DownloadService::class.java)
            intent.putExtra("URL", url)
            context.startService(intent)
        }
    }

    /**
     * Every downloaded apk is written here, and clearStaleCache deletes the whole content of this
     * directory.
     */
    private val apkDir: File = FileCacheManager.getExternalCacheDir2("apk")

    /**
     * Set from fileBaseName's hashCode, so the same URL and salt always reuse one notification
     * slot.
     */
    private var notificationId = 0
    private var notificationBuilder : NotificationCompat.Builder ?= null
    private var notificationManager : NotificationManager ?= null

    private val authority = "com.teltario.fjsh.utilcode.fileprovider"
    private var downloadTask : DownloadTask?= null
    /**
     * True from taskStart until taskEnd; only used to pick the toast text when another start
     * request arrives while downloadTask is set.
     */
    private var isDownloading = false
    /**
     * Assigned in onStartCommand before any file helper runs; until then getFileName yields just
     * ".apk".
     */
    private var fileBaseName = ""
    private val salt = InKeApplication.startTime
    /**
     * Lives only as long as this service instance and starts at 0, so the first accepted start in
     * each instance empties apkDir unless salt is 0.
     */
    private var savedVersion = 0L


    /**
     * Only decides whether to show the "requesting" toast; setPassIfAlreadyCompleted lets an
     * already finished file end the task as completed without a new transfer.
     */
    private fun apkExists(): Boolean {
        val file = File(apkDir, getFileName())
        return file.exists()
    }

    /**
     * Builds an ACTION_VIEW install intent for the apk. If a BaseActivity is in front, it cancels
     * the notification and starts the installer, first asking for install permission on API 26+
     * when it is not yet granted. Otherwise it attaches the intent to the given notification and
     * posts it.
     */
    private fun checkInstall(notify: Notification) {
        val file = File(apkDir, getFileName())
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val uri = FileProvider.getUriForFile(
                this,
                authority,
                file
            )
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.setDataAndType(
                Uri.parse("file://" + file.absolutePath),
                "application/vnd.android.package-archive"
            )
        }
        // Needed because the intent may be launched from a notification PendingIntent rather than
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val act = AppStateComponent.getCurrentActivity() as? BaseActivity
        if (act != null) {
            notificationManager?.cancel(notificationId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !packageManager.canRequestPackageInstalls()) {
                val type = 1107
                // The installer opens only if the callback reports this same request type with
                // success; otherwise nothing happens, and the notification was already cancelled
                // above.
                PermissionHelper.requestPermission(act, type) { resultType, isOK ->
                    if (resultType == type && isOK) {
                        act.startActivity(intent)
                    }
                }
            } else {
                act.startActivity(intent)
            }
        } else {
            val pi =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            notify.contentIntent = pi
            notificationManager?.notify(notificationId, notify)
        }
    }

    // Empties the apk directory once for each salt value
    private fun clearStaleCache() {
        if (savedVersion != salt) {
            savedVersion = salt
            FileUtils.deleteAllInDir(apkDir)
        }
    }

    /**
     * For example, a fileBaseName of "abc" gives "abc.apk" inside apkDir.
     */
    private fun getFileName(): String {
        return "$fileBaseName.apk"
    }

    /**
     * Rebuilt on each accepted start, with the progress bar at 0 of 100. setOnlyAlertOnce stops
     * the frequent progress updates from alerting again.
     */
    private fun initNotification() {
        notificationBuilder = BaseNotification.getLowBuilder(this)
            .setContentTitle("正在下载")
            .setContentText("下载进度")
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setLargeIcon(ImageUtils.drawable2Bitmap(AppUtils.getAppIcon()))
            .setProgress(100, 0, false)
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())

        notificationManager = BaseNotification.manager
    }

    /**
     * Reuses the builder, so the failure text replaces the progress notification under the same
     * id; it does nothing if initNotification has not run.
     */
    private fun showFailure(message: String) {
        val notifyBuilder = notificationBuilder ?: return
        notifyBuilder.setContentTitle("下载失败").setContentText(message)
        val notification = notifyBuilder.build()
        notificationManager?.notify(notificationId, notification)
    }

    private fun startDownload(downloadUrl: String) {
        AppLogger.e("DownloadService", "startDownload, ${Thread.currentThread()}")
        // Uses one connection, with progress callbacks at most every 400 ms, delivered on the UI
        // thread.
        val builder = DownloadTask.Builder(downloadUrl, apkDir)
            .setFilename(getFileName())
            .setMinIntervalMillisCallbackProcess(400)
            .setAutoCallbackToUIThread(true)
            .setPassIfAlreadyCompleted(true)
            .setConnectionCount(1)
            .setPriority(1)
        downloadTask = builder.build()
        if (!apkExists()) {
            ToastHelper.showDelayed("正在请求下载，请稍后")
        }
        downloadTask?.enqueue(object : DownloadTaskListener(){
            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
                Log.i("DownloadService", "connected $currentOffset")
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, exception: Exception?, model: ListenerAssist.Listener1Model) {
                AppLogger.e("DownloadService", "taskEnd, $cause")
                when (cause) {
                    // Completion goes through updateProgress(100), which hands off to checkInstall
                    // instead of posting progress.
                    EndCause.COMPLETED -> {
                        Log.i("DownloadService", "progress ---> ${100}")
                        updateProgress(100)
                    }
                    EndCause.PRE_ALLOCATE_FAILED -> {
                        ToastHelper.showDelayed("下载失败，没有足够空间了")
                        showFailure("下载失败，没有足够空间了")
                    }
                    EndCause.CANCELED -> {
                        showFailure("已取消")
                    }
                    else -> {
                        ToastHelper.showDelayed("下载失败，请点击链接重新下载")
                        showFailure("下载失败，请点击链接重新下载")
                    }
                }
                // Cleared for every end cause, so the next onStartCommand can start a fresh
                // download.
                downloadTask = null
                isDownloading = false
            }
            override fun taskStart(task: DownloadTask, model: ListenerAssist.Listener1Model) {
                AppLogger.e("DownloadService", "taskStart, ${Thread.currentThread()}")
                isDownloading = true
                ToastHelper.showDelayed("已开始后台下载")

                updateProgress(0)
            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                // For example, 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25.
                val progress =
                    (currentOffset.toFloat() / totalLength * 100).roundToInt()
                Log.i("DownloadService", "progress, $progress")
                updateProgress(progress)
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
                Log.i("DownloadService", "retry $cause")
            }

        })
    }

    /**
     * A value of 100 is the completion signal: the built notification goes to checkInstall instead
     * of being posted, and the task reference is dropped.
     */
    private fun updateProgress(progress: Int) {
        val notifyBuilder = notificationBuilder ?: return
        notifyBuilder.setProgress(100, progress, false)
        notifyBuilder.setContentText("下载进度 $progress%")
        val notify = notifyBuilder.build()
        if (progress == 100) {
            checkInstall(notify)
            downloadTask = null
        } else {
            notificationManager?.notify(notificationId, notify)
        }
    }

    /**
     * A non-null downloadTask means a download is connecting or running, so any new request is
     * dropped with a toast, whatever its URL. fileBaseName must be set before initNotification and
     * the file helpers run. clearStaleCache runs before startDownload so the wipe cannot remove
     * the new file.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (null != downloadTask) {
            ToastHelper.showDelayed(if (isDownloading) "正在下载中" else "正在连接中，请稍后")
            return Service.START_NOT_STICKY
        }
        isDownloading = false
        val url = intent?.getStringExtra("URL")
        if (url.isNullOrEmpty()) {
            stopSelf()
            return Service.START_NOT_STICKY
        }
        fileBaseName = EncryptUtils.encryptMD5ToString(url + salt)
        notificationId = (fileBaseName).hashCode()
        initNotification()
        clearStaleCache()
        startDownload(url)
        // Accepted starts return the superclass default, unlike the START_NOT_STICKY early returns
        // above.
        return super.onStartCommand(intent, flags, startId)
    }
}
