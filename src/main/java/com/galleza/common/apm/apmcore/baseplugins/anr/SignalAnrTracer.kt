/*
 * Detects ANRs through a native detector from the "anr-trace" library and builds the report from
 * Java-side state. initParameter stores the trace file paths, application and listener, then
 * starts the detector. The @JvmStatic entry points work in order: onNativeBacktraceDumped limits
 * reports to one per 20 s, then checks whether the main looper's head message is overdue;
 * writeMainTrace gathers stack strings; onANRDumpTrace hands them to native writeMainThreadStack;
 * anrWriteMainThreadStackCallback passes everything to the listener. These steps share the mutable
 * string fields below, which the listener's callback clears.
 */
package com.galleza.common.apm.apmcore.baseplugins.anr

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.annotation.Keep
import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.managers.ApmLogPrinterManager
import com.galleza.common.apm.apmcore.managers.AppLifecycleManager
import com.galleza.common.apm.apmcore.managers.LogType2
import java.io.IOException
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Description: 提供ANR监测方案
 */
@Keep
object SignalAnrTracer {

    /**
     * Also passed as the tag when trace files are printed line by line.
     */
    const val TAG = "SignalAnrTracer"

    /**
     * Runs on first access to the object, so the library is loaded before any external function is
     * called; a load failure is only logged, leaving those functions without an implementation.
     */
    init {
        try {
            System.loadLibrary("anr-trace")
            ApmLogPrinterManager.printLog(
                LogType2(AnrPlugin.getLogTag()),
                ""
            )
        } catch (exception: Throwable) {
            exception.printStackTrace()
            ApmLog.debug("InkeAnrTrace", "" + exception.message)
        }
    }


    /**
     * 最后上报的时间戳
     */
    private var lastReportedTimeStamp = 0L
    /**
     * True only while confirmRealAnr handles a blocked main thread; onANRDumpTrace reads it to add
     * a header line and passes it to native code.
     */
    private var isSIGSpecial = false
    private var onAnrDumpedTimeStamp = 0L

    // 触发ANR前的最后一个Message的消息时间
    private var anrMessageWhen: Long = 0

    // 触发ANR前的最后一个Message的消息对象，可以获取到是谁导致了卡
    private var anrMessageString = ""

    // Native堆栈情况
    private var nativeSystemDumpStackTrace = ""

    // 主线程堆栈情况
    private var mainThreadStackTraceString = ""

    // 出错进程的状态信息
    private var dumpInfoListString = ""

    /**
     * Filled from the ANR trace file in anrWriteMainThreadStackCallback and cleared by
     * resetMessageInfo.
     */
    private var nativeTraceFormatterString = ""

    // 消息延迟超过该阈值即认为主线程卡顿（后台/前台）
    private const val BACKGROUND_MSG_THRESHOLD = -1000L * 10

    /**
     * Both thresholds are negative because they are compared with message.when minus uptime, so a
     * message counts as stuck only when it is overdue by more than 2 s in the foreground or 10 s
     * in the background.
     */
    private const val FOREGROUND_MSG_THRESHOLD = -1000L * 2

    // 为避免上报过于频繁，这里设置20s间隔
    private const val ANR_DUMP_MAX_TIME = 1000 * 20

    // 记录处于错误状态的进程信息
    private val dumpInfoList: LinkedBlockingDeque<String> = LinkedBlockingDeque()

    /**
     * File read back and handed to the listener as traceFormatter; it is also passed to native
     * init.
     */
    private var sAnrTraceFilePath: String = ""
    private var sPrintTraceFilePath: String = ""
    /**
     * Keeps native init and free paired, so start and stop called twice in a row do nothing.
     */
    private val hasInit = AtomicBoolean(false)
    private var sSignalAnrDetectedListener: SignalAnrListener? = null

    private var sApplication: Application? = null

    private var hasInstance = false

    /**
     * Reads the ANR trace file and sends all collected strings to the listener. Fields are cleared
     * and native code is notified only when the listener invokes its callback; with no listener,
     * the strings stay until the next reset.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun anrWriteMainThreadStackCallback() {
        getPlugin()?.reportMessage("开始上报 ANR 信息到服务器")
        val start = System.currentTimeMillis()
        nativeTraceFormatterString = TraceUtils.printFileByLine(TAG, sAnrTraceFilePath)
        val end = System.currentTimeMillis()
        ApmLog.debug("InkeAnrTrace", "写入Trace文件耗时:${end - start}")
        sSignalAnrDetectedListener?.onAnrDetected(
            mainThreadStack = mainThreadStackTraceString,
            nativeStack = nativeSystemDumpStackTrace,
            stackLists = MessageQueueMonitor.getBlockInfo().map { it.stackTraceList },
            traceFormatter = nativeTraceFormatterString
        ) {
            // Clears the strings before notifying native code, so a new report starts empty.
            resetMessageInfo()
            notifyReportSuccess()
        }
    }

    /**
     * 这里论证了卡顿的主线程爆出了ANR，因此需要对这次的ANR进行上报
     */
    @JvmStatic
    private fun confirmRealAnr(needWriteNative: Boolean) {
        // Set before the blocked check, so even a rejected signal starts a new 20 s window.
        lastReportedTimeStamp = System.currentTimeMillis()
        ApmLog.debug(TAG, "开始调用confirmRealAnr方法")
        if (isMainThreadBlocked()) {
            isSIGSpecial = true
            ApmLog.debug("InkeAnrTrace", "")
            // 使用这种方法获取到卡顿的堆栈，这里又会有一个耗时的过程
            writeMainTrace()
            onANRDumpTrace()
            ApmLog.debug("InkeAnrTrace", "成功上报到Trace平台")
            isSIGSpecial = false
        } else {
            ApmLog.debug("InkeAnrTrace", "主线程并没有卡死")
        }
    }

    /**
     * 收集所有处于错误状态的进程信息
     */
    private fun dumpErrorStatusInfo() {
        // Cleared first so entries from an earlier dump are never reused; a missing application or
        // a null process list leaves it empty.
        dumpInfoList.clear()
        try {
            val localApplication = sApplication ?: return
            val mActivityManager =
                localApplication.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processesInErrorState = mActivityManager.processesInErrorState ?: return
            processesInErrorState.forEach {
                val builder = StringBuilder()
                builder.append('\n')
                    .append(" Pid=" + it.pid)
                builder.append('\n')
                    .append(" ProcessName=" + it.processName)
                builder.append('\n')
                    .append(" ShortMessage=" + it.shortMsg)
                builder.append('\n')
                    .append(" LongMessage =" + it.longMsg)
                builder.append('\n')
                // The stack trace is set off by blank lines because it spans several lines.
                builder.append('\n')
                    .append(" StackTrace=" + it.stackTrace)
                builder.append('\n')
                builder.append('\n')
                dumpInfoList.add(builder.toString())
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private fun getPlugin(): AnrPlugin? =
        IKApm.getPlugin(AnrPlugin::class.java)

    /**
     * 主线程是否发生了卡顿
     */
    @JvmStatic
    @SuppressLint("DiscouragedPrivateApi")
    fun isMainThreadBlocked(): Boolean {
        try {
            val mainQueue = Looper.getMainLooper().queue
            val messageQueue = mainQueue::class.java.getDeclaredField("mMessages").apply {
                this.isAccessible = true
            }
            val messageBase = messageQueue.get(mainQueue)
            messageBase?.let {
                val message = messageBase as Message
                val description = message.toString()
                anrMessageString = description
                // Example: when = 5000 and uptime = 8000 gives -3000, which is blocked in the
                // foreground (-3000 < -2000) but not in the background (-3000 > -10000).
                return (message.`when` - SystemClock.uptimeMillis()).also {
                    ApmLog.debug("InkeAnrTrace", "$it")
                    anrMessageWhen = it
                } < if (AppLifecycleManager.isAppForeground) {
                    FOREGROUND_MSG_THRESHOLD
                } else {
                    BACKGROUND_MSG_THRESHOLD
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            ApmLog.debug("InkeAnrTrace", "判断主线程是否卡顿发生异常，" + "信息为:${exception.message}")
        }
        return false
    }

    @JvmStatic
    fun nativeAnrTraceString(content: String) {
        // Only stores the native stack text; nothing is written until the listener callback runs.
        getPlugin()?.reportMessage("")
        nativeSystemDumpStackTrace = content
    }

    @JvmStatic
    fun onANRDumpTrace() {
        try {
            ApmLog.debug("InkeAnrTrace", "Native写入文件成功,这里写入Java主线程调度信息")
            // Skips the native write when neither string has content.
            if (mainThreadStackTraceString.isNotEmpty() || dumpInfoListString.isNotEmpty()) {
                val builder = StringBuilder()
                builder.append('\n')
                if (isSIGSpecial) {
                    builder.append("本次堆栈只有主线程耗时堆栈信息 ：").append('\n')
                }
                builder.append(mainThreadStackTraceString).append('\n')
                builder.append(dumpInfoListString).append('\n')
                writeMainThreadStack(isSIGSpecial, builder.toString())
            }
        } catch (throwable: Throwable) {
            ApmLog.debug(
                "InkeAnrTrace",
                "Native写入文件成功,写入Java主线程调度信息发生异常，异常信息为:${throwable.message}"
            )
            throwable.printStackTrace()
        }
    }

    @JvmStatic
    fun onANRDumped() {
        getPlugin()?.reportMessage("")
        onAnrDumpedTimeStamp = System.currentTimeMillis()
        if (isMainThreadBlocked()) {
            ApmLog.debug("InkeAnrTrace", "主线程此时卡死了，开始处理主线程堆栈写入")
            writeMainTrace()
        } else {
            ApmLog.debug("InkeAnrTrace", "主线程并没有卡死，直接忽略")
        }
    }

    @JvmStatic
    fun onNativeBacktraceDumped() {
        // 是否距离上次上报时间小于了20S，那么这里需要阻断
        val currentTimeMillis = System.currentTimeMillis()
        // Example: a report 5000 ms ago gives 5000 < 20000, so this call returns without checking
        // the thread.
        if (currentTimeMillis - lastReportedTimeStamp < ANR_DUMP_MAX_TIME) {
            // 上报太频繁，需要返回了
            ApmLog.debug("InkeAnrTrace", "上报太频繁，需要返回")
            return
        }
        ApmLog.debug("InkeAnrTrace", "调用了onNativeBacktraceDumped方法,这里上报主线程堆栈就好了")
        confirmRealAnr(false)
    }

    @JvmStatic
    fun onPrintTrace() {
        try {
            // Print failures are ignored, so this entry point never throws.
            TraceUtils.printFileByLine(TAG, sPrintTraceFilePath)
        } catch (ignore: Throwable) {
        }
    }

    /**
     * anrMessageString and anrMessageWhen are not cleared here; isMainThreadBlocked overwrites
     * them on each check.
     */
    @JvmStatic
    fun resetMessageInfo() {
        mainThreadStackTraceString = ""
        dumpInfoListString = ""
        nativeSystemDumpStackTrace = ""
        nativeTraceFormatterString = ""
    }

    @JvmStatic
    fun writeMainThreadStackInfo() {
        // Cleared first so an empty or "{}" stack leaves no text from an earlier report.
        mainThreadStackTraceString = ""
        val mainThreadStack = MessageQueueMonitor.getMainThreadStack()
        if (mainThreadStack.isNotEmpty() && mainThreadStack != "{}") {
            val builder = StringBuilder()
            builder.append('\n')
                .append("==== Start MainThread MessageQueue  StackTrace =====")
            builder.append('\n').append('\n').append(mainThreadStack)
            builder.append('\n')
                .append("==== End MainThread MessageQueue  StackTrace ======")
            builder.append('\n').append('\n')
            // 写入阻塞的时间
            builder.append(" Anr Message Start Time:" + anrMessageWhen + ",anrMessageString is :" + anrMessageString)
                .append('\n')
            mainThreadStackTraceString = builder.toString()
        }
    }

    @JvmStatic
    fun writeMainTrace() {
        // 先将主线程执行的Message中的耗时信息获取到，首先获取当前正在执行的消息的堆栈地址，第二获取MessageQueue中需要执行的所有Message的堆栈地址
        writeMainThreadStackInfo()
        // 这里还需要将整个Anr的堆栈信息获取，这里又要进行一个获取的操作，比较重，会有所耗时，主要用来排查哪个进程拖垮了整个系统
        dumpErrorStatusInfo()
        // When no process is in error state, dumpInfoListString keeps its previous value until
        // resetMessageInfo.
        if (dumpInfoList.isNotEmpty()) {
            val builder = StringBuilder()
            dumpInfoList.forEach {
                builder.append("  ============   ")
                    .append('\n')
                    .append("Start DumpInfo ")
                    .append('\n')
                    .append(it)
                    .append('\n')
                    .append("End DumpInfo ").append('\n')
                    .append(" ============= ").append('\n')
            }
            dumpInfoListString = builder.toString()
            // Emptied once copied, so the deque never carries data between dumps.
            dumpInfoList.clear()
        }
    }

    /**
     * These functions are implemented in the anr-trace library loaded in init.
     */
    @JvmStatic
    external fun nativeInitSignalAnrDetective(path: String, printPath: String)

    @JvmStatic
    external fun nativeFreeSignalAnrDetective()

    @JvmStatic
    external fun nativePrintTrace()

    /**
     * Called from the listener callback after the strings are reset.
     */
    @JvmStatic
    external fun notifyReportSuccess()

    @JvmStatic
    external fun writeMainThreadStack(isSigSpecial: Boolean, text: String)

    /**
     * Stores the fields before start so native init receives these paths. If the detector is
     * already running, start does nothing and native code keeps the old paths until
     * restartInstallSig.
     */
    fun initParameter(
        application: Application, anrTraceFilePath: String, printTraceFilePath: String,
        sSignalAnrDetectedListener: SignalAnrListener? = null
    ) {
        hasInstance = true
        sAnrTraceFilePath = anrTraceFilePath
        sPrintTraceFilePath = printTraceFilePath
        sApplication = application
        SignalAnrTracer.sSignalAnrDetectedListener = sSignalAnrDetectedListener
        start()
    }

    /**
     * Frees and re-creates the native detector, which then uses the currently stored paths.
     */
    fun restartInstallSig() {
        stop()
        start()
    }

    /**
     * Initializes native code only once until stop resets the flag.
     */
    fun start() {
        if (!hasInit.get()) {
            nativeInitSignalAnrDetective(sAnrTraceFilePath, sPrintTraceFilePath)
            hasInit.set(true)
        }
    }

    fun stop() {
        if (hasInit.get()) {
            nativeFreeSignalAnrDetective()
            hasInit.set(false)
        }
    }

    /**
     * Implementers must invoke callback after reporting; otherwise the collected strings are never
     * reset and native code is never told the report succeeded.
     */
    interface SignalAnrListener {
        fun onAnrDetected(
            mainThreadStack: String?, nativeStack: String?, stackLists: List<List<String>>, traceFormatter: String?,
            callback: () -> Unit
        )
    }
}
