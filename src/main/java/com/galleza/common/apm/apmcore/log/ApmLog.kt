/*
 * Forwards debug and error calls to whichever LogSink was last passed to setRealLog; while none is
 * set, or after it is set to null, calls are silently dropped.
 */
package com.galleza.common.apm.apmcore.log

import java.util.concurrent.atomic.AtomicReference

object ApmLog : LogSink {
    val instance: ApmLog get() = this
    val realLog by lazy { AtomicReference<LogSink?>(null) }
    fun setRealLog(sink: LogSink?) {
        realLog.set(sink)
    }
    override fun debug(tag: String, msg: String, vararg args: Any?) {
        realLog.get()?.apply {
            debug(tag, msg, *args)
        }
    }

    override fun error(tag: String, msg: String, vararg args: Any?) {
        realLog.get()?.apply {
            error(tag, msg, *args)
        }
    }
}
