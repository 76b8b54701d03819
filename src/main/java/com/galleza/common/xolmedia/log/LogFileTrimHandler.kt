/*
 * Closes the shared log writer and shrinks the log file once writing has gone quiet. On message 0
 * it moves to ioExecutor and takes XolLogWriter's logFileLock. It then flushes, closes and clears
 * the writer, and cuts the file down when it is over 8 MiB. XolLogWriter cancels and re-sends this
 * message on every write, so the work runs only after 3.5 seconds with no new line.
 */
package com.galleza.common.xolmedia.log

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import appcontext.AppContextHolder
import com.galleza.common.xolmedia.utils.ioExecutor
import kotlin.concurrent.withLock

/**
 * 关闭日志写入器，并在日志文件超过 8MB 时截断为 4MB
 */
class LogFileTrimHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 0) {
            // handleMessage runs on the looper's thread, the main looper as XolLogWriter builds
            // it, so the file work is moved off it.
            ioExecutor.execute { trimLogFile() }
        }
    }

    private fun trimLogFile() {
        XolLogWriter.logFileLock.withLock {
            // getAndSet(null) detaches the writer while the lock is held, so the next writeLogLine
            // opens a fresh appending writer instead of using a closed one.
            XolLogWriter.logWriter.getAndSet(null)?.let {
                try {
                    it.flush()
                    it.close()
                } catch (e: Throwable) {
                    Log.e("XolLogWriter", "写日志失败: ${e.message}", e)
                }
            }
            if (AppContextHolder.getAppCtx()?.application == null) {
                return@withLock
            }
            try {
                val file = XolLogWriter.getLogFile() ?: return@withLock
                if (!file.isFile) {
                    return@withLock
                }
                // Only the last 4 MiB is kept. For example, a 9 MiB file shrinks to 4,194,304
                // bytes.
                if (file.length() > 8 * 1024 * 1024) {
                    val first4mContent =
                        file.inputStream().use { it.readBytes().takeLast(4 * 1024 * 1024).toByteArray() }
                    // The whole file is read into memory before this rewrite truncates it and
                    // writes only the kept tail bytes.
                    file.outputStream().use { out -> out.write(first4mContent) }
                }
            } catch (e: Throwable) {
                Log.e("XolLogWriter", "Check log file size fail: ${e.message}", e)
            }
        }
    }
}
