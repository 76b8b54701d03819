/*
 * Formats each debug or error line on the calling thread, then hands it to ioExecutor, where
 * writeLogLine appends it under logFileLock through one shared buffered writer. Lines that arrive
 * before the application context exists wait in a bounded queue. They are written oldest first,
 * ahead of the next line, once the context is there. After each write a delayed message asks
 * LogFileTrimHandler to close the writer and trim the file, and each later write cancels that
 * message first.
 */
package com.galleza.common.xolmedia.log

import android.os.Looper
import android.util.Log
import appcontext.AppContextHolder
import com.galleza.common.xolmedia.utils.formatDateTimeMs
import com.galleza.common.xolmedia.utils.ioExecutor
import java.io.File
import java.io.FileOutputStream
import java.io.Writer
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object XolLogWriter : Logger2 {

    private val customLogDir by lazy { AtomicReference<String?>(null) }

    internal val logFileLock by lazy { ReentrantLock() }
    private val pendingLogs by lazy { LinkedBlockingDeque<String>() }
    internal val logWriter by lazy { AtomicReference<Writer?>() }
    private val writerHandler by lazy { LogFileTrimHandler(Looper.getMainLooper()) }

    override fun debug(tag: String, msg: String) {
        enqueueLog("D", tag, msg)
    }

    override fun error(tag: String, msg: String, e: Throwable?) {
        enqueueLog("E", tag, msg)
    }

    /**
     * The thread name gets brackets and is padded or cut to 15 characters, and the tag to 20, so
     * the columns line up; thread main becomes "[main]" plus nine spaces.
     */
    private fun enqueueLog(level: String, tag: String, msg: String) {
        val log =
            String.format(
                "[%s]  %-15.15s  [%s]  %-20.20s  %s",
                System.currentTimeMillis().formatDateTimeMs(),
                "[" + Thread.currentThread().name + "]",
                level,
                "[$tag]",
                msg,
            )
        ioExecutor.execute { writeLogLine(log) }
    }

    private fun writeLogLine(log: String) {
        logFileLock.withLock {
            // 应用尚未初始化时先缓存日志，最多保留 1000 条
            if (AppContextHolder.getAppCtx()?.application == null) {
                pendingLogs.add(log)
                // Removal is from the head, so the newest lines stay; with 1001 queued, the oldest
                // one is dropped.
                while (pendingLogs.size > 1000) {
                    pendingLogs.pollFirst()
                }
                return@withLock
            }
            try {
                // Cancels a pending close-and-trim so the writer is not closed while lines are
                // still arriving.
                writerHandler.removeMessages(0)
                val writerOut =
                    logWriter.get() ?: run {
                        val file = getLogFile()
                        if (file == null) {
                            Log.e("XolLogWriter", "日志文件不可用")
                            return@withLock
                        }
                        // Append mode keeps earlier content; with the 1024-character buffer, text
                        // reaches the file only when the buffer fills or the trim handler flushes
                        // it.
                        val newWriter = FileOutputStream(file, true)
                            .writer()
                            .buffered(1024)
                        logWriter.set(newWriter)
                        newWriter
                    }
                while (pendingLogs.isNotEmpty()) {
                    val pendingLog = pendingLogs.pollFirst()
                    if (pendingLog != null) {
                        writerOut.append(pendingLog)
                        writerOut.appendLine()
                    }
                }
                writerOut.append(log)
                writerOut.appendLine()
                // Restarts the 3.5 second countdown, so the writer is closed only after a quiet
                // period.
                writerHandler.sendEmptyMessageDelayed(0, 3500)
            } catch (e: Throwable) {
                Log.e("XolLogWriter", "Write xol log file fail: ${e.message}", e)
            }
        }
    }

    fun getLogFile(): File? {
        val path = customLogDir.get()
        // A set customLogDir takes precedence over filesDir; null is returned when neither is
        // available.
        val appDir = path?.let { File(it) } ?: AppContextHolder.getAppCtx()?.application?.filesDir ?: return null
        var logFile: File? = null
        // If the base is not a writable directory, or creating the folder or file throws, null is
        // returned and the caller logs an error and skips the line.
        if (appDir.canWrite() && appDir.isDirectory) {
            try {
                var dir = File(appDir, "xolmedia")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                logFile = File(dir, "xolmedia.log")
                if (!logFile.exists()) {
                    logFile.createNewFile()
                }
            } catch (e: Throwable) {
                logFile = null
                e.printStackTrace()
            }
        }
        return logFile
    }
}
