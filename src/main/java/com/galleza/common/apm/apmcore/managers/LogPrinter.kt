package com.galleza.common.apm.apmcore.managers

import android.app.Application

interface LogPrinter {
    fun init(application: Application)
    /**
     * Callers may omit isPrintStackTrace, which then defaults to false.
     */
    fun printLog(logType: LogType2, message: String, isPrintStackTrace: Boolean = false)
}
