/*
 * Forwards init and printLog calls to each LogPrinter held in its deque, in insertion order, so
 * several printers can act as one.
 */
package com.galleza.common.apm.apmcore.managers

import android.app.Application
import java.util.concurrent.LinkedBlockingDeque

object ApmLogPrinterManager : LogPrinter{
    private val printers by lazy { LinkedBlockingDeque<LogPrinter>() }

    override fun init(application: Application) {
        printers.forEach {
            it.init(application)
        }
    }

    override fun printLog(type: LogType2, log: String, single: Boolean) {
        printers.forEach {
            it.printLog(type, log, single)
        }
    }

}
