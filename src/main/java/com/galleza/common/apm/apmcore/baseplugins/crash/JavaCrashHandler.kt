/*
 * Catches uncaught Java exceptions for the whole process, reports the first crash once, and then
 * either ends the process or passes the crash to the handler that was installed before. onStart
 * saves the current default handler and installs this object, and onStop puts the saved handler
 * back. On a crash, uncaughtException lists the cause chain and formats the innermost cause. It
 * then calls reportCrash, which adds stack traces of the other threads and blocks until dispatch
 * finishes. The three atomics shared by these steps decide whether a crash is reported, skipped,
 * or left for the reporting thread to finish.
 */
package com.galleza.common.apm.apmcore.baseplugins.crash

import android.os.Process
import android.os.SystemClock
import app.envinfo.createAbnormalEnv
import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.base.Schedulable
import com.galleza.common.apm.apmcore.commonabnormal.CommonAbnormalManager
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.managers.AppLifecycleManager
import com.galleza.common.apm.apmcore.model.reportnetwork.ApmReportData
import com.galleza.common.apm.apmcore.utils.classNameHash
import com.galleza.common.apm.apmcore.utils.formatStackTrace
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

internal object JavaCrashHandler : Thread.UncaughtExceptionHandler, Schedulable {
    /**
     * Holds the handler found at start, which is never this object. onStop restores it, and
     * uncaughtException forwards crashes to it.
     */
    val defaultHandler by lazy {AtomicReference<Thread.UncaughtExceptionHandler?>(null)}
    /**
     * Reset in onStart. The first crash sets it, and every later crash is only logged as
     * SKIP_CRASH.
     */
    val hasReportJavaCrash by lazy {AtomicBoolean(false)}
    /**
     * True while a report is running, so that a crash arriving during that time neither kills the
     * process nor forwards itself.
     */
    val isReporting by lazy {AtomicBoolean(false)}

    override val state = AtomicBoolean(false)

    override fun start(): Boolean {
        return Schedulable.SchedulableDefaults.tryStart(this)
    }

    override fun stop(): Boolean {
        return Schedulable.SchedulableDefaults.tryStop(this)
    }

    override fun onStart() {
        Schedulable.SchedulableDefaults.onStartDefault(this)
        hasReportJavaCrash.set(false)
        val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Starting a second time while already installed must not save this object as the previous
        // handler, or crashes would be forwarded back to it.
        if (currentHandler?.javaClass != JavaCrashHandler::class.java) {
            defaultHandler.set(currentHandler)
        } else {
            defaultHandler.set(null)
        }
        // 设置Java崩溃监听
        try {
            Thread.setDefaultUncaughtExceptionHandler(JavaCrashHandler)
        } catch (t: Throwable) {
            ApmLog.error("APM_CRASH", "设置JavaCrashHandler失败: ${t.message}")
        }
    }

    override fun onStop() {
        Schedulable.SchedulableDefaults.onStopDefault(this)
        // 取消设置Java崩溃监听
        try {
            val rolledBackHandler = defaultHandler.get()
            if (rolledBackHandler?.javaClass != JavaCrashHandler::class.java) {
                Thread.setDefaultUncaughtExceptionHandler(rolledBackHandler)
            } else {
                Thread.setDefaultUncaughtExceptionHandler(null)
            }
            defaultHandler.set(null)
        } catch (t: Throwable) {
            ApmLog.error("APM_CRASH", "设置JavaCrashHandler失败: ${t.message}")
        }
    }

    /**
     * JAVA崩溃回调
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // 首先打印到控制台
        throwable.printStackTrace()
        val messageLog = StringBuilder("Error List:\n")
        var lastThrowable = throwable
        var isHavingCause = false
        // Each wrapping exception adds one "class:message" line, and the loop stops at the
        // innermost cause. For example, a RuntimeException caused by an IOException yields one
        // RuntimeException line, and then the IOException stack appears after "Cause by:".
        while (lastThrowable.cause != null) {
            isHavingCause = true
            messageLog.append(lastThrowable::class.java.name)
                .append(":")
                .append(lastThrowable.message)
                .append("\n")
            lastThrowable = lastThrowable.cause!!
        }
        val rawStackTraceLog = formatStackTrace(lastThrowable.stackTrace, 0, 0,
            isStackOverflowError = lastThrowable is StackOverflowError)

        val crashMessage = if (isHavingCause) { "$messageLog......\nCause by:\n$rawStackTraceLog" } else {
            rawStackTraceLog
        }
        ApmLog.error("APM_CRASH", "Java crash handler caught exception: ${throwable.message}\n$rawStackTraceLog")
        // compareAndSet lets only one thread win, even if two threads crash at the same moment.
        if (hasReportJavaCrash.compareAndSet(false, true)) {
            isReporting.set(true)
            // 第一次崩溃，需要进行信息上报
            try {
                // 之前设置的默认异常处理器
                val currentHandler = defaultHandler.get()
                ApmLog.debug("APM_CRASH", "Java default crash handler: $${currentHandler?.javaClass}")
                // 上报JAVA崩溃
                reportCrash(thread, lastThrowable, crashMessage ?: "")
            } catch (t: Throwable) {
                ApmLog.error("APM_CRASH", "上报JavaCrash崩溃失败： ${t.message}")
            }
            // This runs even when reporting fails, because the catch above absorbs the error.
            isReporting.set(false)
        } else {
            // 重复崩溃，不再上报
            IKApm.reportLogs("SKIP_CRASH", "ErrorMessage: ${throwable.message}\n${rawStackTraceLog}")
        }

        // A crash that arrives while another thread is still reporting returns here and does
        // nothing more, leaving the end of the process to the first thread.
        if (!isReporting.get()) {
            val currentHandler = defaultHandler.get()
            if (currentHandler == null || currentHandler === this) {
                // 如果没有设置自定义handler，直接结束程序
                SystemClock.sleep(1000)

                // With no earlier handler, the process is ended here; exitProcess is reached only
                // if killProcess returns.
                AppLifecycleManager.finishActivities()

                Process.killProcess(Process.myPid())

                exitProcess(10)
            } else {
                // Forwards the original throwable and not the innermost cause that was reported.
                currentHandler.uncaughtException(thread, throwable)
            }
        }
    }

    /**
     * The title and hash come from the innermost throwable. The crashed thread carries the
     * composed message, and every other thread with a non-empty stack is added.
     */
    internal fun reportCrash(thread: Thread, sourceThrowable: Throwable, message: String) {
        // 上报JAVA崩溃
        val reportData = ApmReportData(
            reportType = "CRASH",
            title = sourceThrowable::class.java.name,
            diagnosis = sourceThrowable.message ?: "unknown",
            abnormalHash = classNameHash(sourceThrowable.stackTrace, 0, 0))

        val javaCrashInfo = JavaThreadInfo(index = thread.id,
            name = thread.name, contents = message)
        val otherThreads: MutableList<JavaThreadInfo> = mutableListOf()
        Thread.getAllStackTraces().forEach { (runThread, stackTraces) ->
            if (runThread != thread && stackTraces.isNotEmpty()) {
                val stackTracesText = formatStackTrace(stackTraces, 0, 0) ?: ""
                otherThreads.add(JavaThreadInfo(
                    index = runThread.id, name = runThread.name,
                    contents = stackTracesText))
            }
        }

        // ROM is left out, so JavaCrashAbnormalInfo fills it with its default value.
        val envData = createAbnormalEnv(
            JavaCrashAbnormalInfo(javaCrashInfo = javaCrashInfo,
            threads = otherThreads))

        // runBlocking holds the crashing thread until dispatchReport returns, so the process is
        // not ended before the report is handed off.
        runBlocking(Dispatchers.IO) {
            CommonAbnormalManager.dispatchReport(reportData, envData, CommonAbnormalManager.AbnormalDealStrategy.ReportNow)
        }

    }
}
