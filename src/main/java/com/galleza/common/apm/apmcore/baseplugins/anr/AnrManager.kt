/*
 * Runs ANR tracing as a Schedulable. On start it registers an observer that passes main-thread
 * message start and finish times to MessageQueueMonitor, creates fresh trace files and hands their
 * paths, with a listener, to SignalAnrTracer. On stop it removes the observer and stops the
 * tracer. When the listener fires, a TraceReportTask is posted to the worker handler and then
 * moved to the IO executor. There the main thread's current stack is formatted, hashed and
 * dispatched as an ANR report with the ReportNow strategy.
 */
package com.galleza.common.apm.apmcore.baseplugins.anr

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import app.envinfo.createAbnormalEnv
import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.base.Schedulable
import com.galleza.common.apm.apmcore.baseplugins.anr.module.AnrAbnormalInfo
import com.galleza.common.apm.apmcore.baseplugins.anr.module.AnrData
import com.galleza.common.apm.apmcore.commonabnormal.CommonAbnormalManager
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.managers.ApmLogPrinterManager
import com.galleza.common.apm.apmcore.managers.AppLifecycleManager
import com.galleza.common.apm.apmcore.managers.LogType2
import com.galleza.common.apm.apmcore.managers.MainThreadMsgDetector
import com.galleza.common.apm.apmcore.model.env.AbnormalEnvExtraData
import com.galleza.common.apm.apmcore.model.reportnetwork.ApmReportData
import com.galleza.common.apm.apmcore.utils.classNameHash
import com.galleza.common.apm.apmcore.utils.formatStackReport
import com.galleza.common.apm.apmcore.utils.workerHandler
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException

@Keep
object AnrManager : Schedulable {
    const val TAG = "InkeAnrTrace"
    /**
     * When workerHandler is null, AnrSignalListener's post is skipped and the detected ANR is not
     * reported.
     */
    internal val anrHandler: Handler? get() = workerHandler

    override val state: AtomicBoolean = AtomicBoolean(false)
    /**
     * The same observer instance must be added in onStart and removed in onStop, hence one lazily
     * created object.
     */
    private val mainThreadMsgObserver: MainThreadMsgDetector.MsgObserver by lazy { MainThreadMsgObserver() }
    private val anrSignalListener: SignalAnrTracer.SignalAnrListener by lazy { AnrSignalListener() }

    override fun onStart() {
        try {
            // Any failure here, including a null application from !! or a file I/O error, is only
            // logged. onStart reports nothing back to its caller.
            val appContext = IKApm.instance.application!!
            MainThreadMsgDetector.addObserver(mainThreadMsgObserver)
            val traceDir = File(appContext.filesDir, "")
            if (!traceDir.exists()) {
                traceDir.mkdirs()
            }
            val traceFile = File(traceDir, "anrTraceFile.txt")
            // Old trace files are deleted and recreated empty, so each start begins without output
            // from an earlier run.
            if (traceFile.exists()) {
                traceFile.delete()
            }
            traceFile.createNewFile()
            val tracePath = traceFile.absolutePath

            val printTraceFile = File(traceDir, "printTraceFile.txt")
            if (printTraceFile.exists()) {
                printTraceFile.delete()
            }
            printTraceFile.createNewFile()
            val printTracePath = printTraceFile.absolutePath
            SignalAnrTracer.initParameter(appContext, tracePath, printTracePath, anrSignalListener)
        } catch (e: Throwable) {
            ApmLog.error(TAG, "Start anr plugin fail: ${e.message}")
        }
    }

    override fun onStop() {
        MainThreadMsgDetector.removeObserver(mainThreadMsgObserver)
        SignalAnrTracer.stop()
    }


    class TraceReportTask(
        private val stackTraceElementList: List<List<String>>,
        private val nativeTraceFormatterString: String,
        private val reportSuccess: () -> Unit
    ) : Runnable {
        companion object {
            /**
             * Reads the main thread's stack when the report runs, not when the ANR was detected,
             * and merges it with the tracer's element list. An empty result reports nothing and
             * does not call reportSuccess.
             */
            private fun reportTrace(task: TraceReportTask) {
                try {
                    val mainThread = Looper.getMainLooper().thread
                    val stackElements = mainThread.stackTrace

                    val stackTrace =
                        formatStackReport(stackElements.toList(), task.stackTraceElementList)
                    if (stackTrace.isEmpty()) {
                        ApmLog.debug(TAG, "主线程耗时堆栈为空，不上报")
                        return
                    }
                    // The top activity name is the hash salt and also the title, with an empty
                    // title when no activity is known.
                    val classNameHash = classNameHash(stackElements, salt = AppLifecycleManager.topActivityName)
                    val apmReportData = ApmReportData(
                        "ANR",
                        abnormalHash = classNameHash,
                        title = AppLifecycleManager.topActivityName ?: ""
                    )
                    val abnormalEnvExtraData: AbnormalEnvExtraData = createAbnormalEnv(
                        AnrAbnormalInfo(
                            anrData = AnrData(
                                stackTrace = stackTrace,
                                nativeTrace = task.nativeTraceFormatterString
                            )
                        )
                    )
                    CommonAbnormalManager.dispatchReport(
                        apmReportData, abnormalEnvExtraData,
                        CommonAbnormalManager.AbnormalDealStrategy.ReportNow
                    )
                    ApmLog.debug("InkeAnrTrace", "主线程耗时堆栈不为空，已经上报")
                    ApmLogPrinterManager.printLog(LogType2(AnrPlugin.getLogTag()), "")
                    task.reportSuccess()
                } catch (e: JSONException) {
                    ApmLog.error("", "[JSONException error: $e")
                }
            }
        }

        /**
         * The handler thread only forwards the work, so report building never runs on it.
         */
        override fun run() {
            IKApm.instance.ioExecutor.execute {
                reportTrace(this)
            }
        }
    }
}
