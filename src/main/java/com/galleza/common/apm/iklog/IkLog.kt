package com.galleza.common.apm.iklog

import android.util.Log
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.log.LogSink

/**
 * The APM log output: init installs it as ApmLog's sink, writing to logcat (a Throwable among the
 * arguments is printed with its stack trace).
 */
object IkLog : LogSink {
    fun init() {
        ApmLog.setRealLog(this)
    }

    override fun debug(tag: String, msg: String, vararg args: Any?) {
        Log.d(tag, msg, args.firstOrNull { it is Throwable } as? Throwable)
    }

    override fun error(tag: String, msg: String, vararg args: Any?) {
        Log.e(tag, msg, args.firstOrNull { it is Throwable } as? Throwable)
    }
}
