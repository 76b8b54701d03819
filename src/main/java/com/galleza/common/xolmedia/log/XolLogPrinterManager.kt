/*
 * Forwards each log call to an optional custom Logger2 and to XolLogWriter, and forwards write and
 * flush to a replaceable LogSink that defaults to DefaultLogUploader. Both targets sit in
 * AtomicReferences so they can be swapped at runtime, and a null target is skipped.
 */
package com.galleza.common.xolmedia.log

import java.util.concurrent.atomic.AtomicReference

/**
 * 日志打印管理器
 */
object XolLogPrinterManager: Logger2, LogSink {
    val instance: XolLogPrinterManager get() = this

    val customLog: AtomicReference<Logger2?> by lazy {
        AtomicReference(null)
    }

    /**
     * Setting this to null turns off path collection and uploads.
     */
    val logUploader: AtomicReference<LogSink?> by lazy {
        AtomicReference(DefaultLogUploader)
    }

    override fun write(f: String) {
        logUploader.get()?.write(f)
    }

    fun warn(tag: String, msg: String) {
        customLog.get()?.error(tag = tag, msg = msg)
        XolLogWriter.error(tag = tag, msg = msg)
    }

    override fun error(tag: String, msg: String, err: Throwable?) {
        customLog.get()?.error(tag = tag, msg = msg, e = err)
        XolLogWriter.error(tag = tag, msg = msg, e = err)
    }

    override fun debug(tag: String, msg: String) {
        customLog.get()?.debug(tag = tag, msg = msg)
        XolLogWriter.debug(tag = tag, msg = msg)
    }

    override fun flush() {
        logUploader.get()?.flush()
    }
}
