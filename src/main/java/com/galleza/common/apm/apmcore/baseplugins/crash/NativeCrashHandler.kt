/*
 * Loads a native crash library when the object is first used, passes device build data and
 * crash-dump settings to it through a single JNI init call, and turns each crash the native side
 * reports back into an APM crash report. Native code calls crashCallback with a text report, which
 * is split at the "backtrace:" line into diagnosis text and native frames. The crashed thread is
 * matched to a live Java thread, and the Java stack is hashed with the first .so name found. The
 * report is dispatched at once together with a snapshot of every thread's stack.
 */
package com.galleza.common.apm.apmcore.baseplugins.crash

import android.os.Build
import android.os.Looper
import androidx.annotation.Keep
import app.envinfo.createAbnormalEnv
import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.base.Schedulable
import com.galleza.common.apm.apmcore.commonabnormal.CommonAbnormalManager
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.model.reportnetwork.ApmReportData
import com.galleza.common.apm.apmcore.utils.classNameHash
import com.galleza.common.apm.apmcore.utils.formatStackTrace
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Native Crash handler
 */
@Keep
object NativeCrashHandler : Schedulable {

    private const val NATIVE_CRASH_TITLE = "native_crash"

    /**
     * Starts false and backs the state property.
     */
    private val stateFlag = AtomicBoolean(false)

    override val state: AtomicBoolean
        get() = stateFlag

    /**
     * Runs on first access to the object, so the library is loaded before init or any external
     * function can be reached; a load failure is only logged and not rethrown.
     */
    init {
        try {
            System.loadLibrary("xcrash")
        } catch (e: Throwable) {
            ApmLog.error("APM_CRASH", "NativeCrash handler 初始化失败: ${e.message}")
        }
    }

    /**
     * Arguments are matched to nativeInit by position, so the order must follow its parameter
     * list; the last seven fixed values fill the trace parameters: trace disabled, rethrow true,
     * zero logcat lines for each buffer, and no fd or network dump. The returned Int is ignored.
     */
    fun init(params: NativeCrashParameters) {
        nativeInit(
            Build.VERSION.SDK_INT,
            Build.VERSION.RELEASE,
            Build.SUPPORTED_ABIS.joinToString(","),
            Build.MANUFACTURER,
            Build.BRAND,
            Build.MODEL,
            Build.FINGERPRINT,
            params.appId,
            params.appVersion,
            IKApm.application?.applicationInfo?.nativeLibraryDir ?: "",
            params.logDir,
            params.enableNativeCrashHandler,
            params.nativeRethrow,
            params.nativeLogcatSystemLines,
            params.nativeLogcatEventsLines,
            params.nativeLogcatMainLines,
            params.nativeDumpElfHash,
            params.nativeDumpMap,
            params.nativeDumpFds,
            params.nativeDumpNetworkInfo,
            params.nativeDumpAllThreads,
            params.nativeDumpAllThreadsCountMax,
            params.nativeDumpAllThreadsWhiteList,
            false,
            true,
            0,
            0,
            0,
            false,
            false
        )
    }

    // Invoked from native code with the captured crash report
    @JvmStatic
    private fun crashCallback(name: String, info: String?, foreground: Boolean, isMainThread: Boolean, threadName: String?) {
        val nativeErrorInfo = info
        // Nothing is reported for a null or empty report, or while the handler is not running.
        if (nativeErrorInfo.isNullOrEmpty()) return
        if (!isRunning()) return

        val lines = nativeErrorInfo.lines()
        val oriStringBuilder = StringBuilder()
        val nativeStacks = mutableListOf<String>()
        // Each line starting with "backtrace:" is dropped, and trackIndex is set at the first one;
        // lines before it go to the diagnosis and all later lines become frames. For "sig
        // 11\nbacktrace:\n#00 pc 01 libfoo.so" this gives diagnosis "sig 11\n" and one frame.
        var trackIndex = false
        for (line in lines) {
            if (line.startsWith("backtrace:")) {
                trackIndex = true
                continue
            }
            if (!trackIndex) {
                oriStringBuilder.append(line).append("\n")
            } else {
                nativeStacks.add(line)
            }
        }

        val oriInfo = oriStringBuilder.toString()
        if (oriInfo.isEmpty() && nativeStacks.isEmpty()) return
        val nativeTrackInfo = nativeStacks.joinToString("\n")
        // The Java side of the crash is taken from the main looper's thread or from the live
        // thread with the same name; both values are null when nothing matches.
        val (thread, stack) = getJavaStackTraceByThreadName(isMainThread, threadName)
        val firstOccurSo = findFirstCrashSoFile(nativeStacks)
        val uniqueHash = classNameHash(stack, 0, 0, firstOccurSo)
        val stacksTrack = formatStackTrace(stack, 0, 0)
        // With "libfoo.so" in the frames the title is "native_crash_libfoo.so", otherwise just
        // "native_crash".
        val suffix = firstOccurSo?.let { "${NATIVE_CRASH_TITLE}_${it}" } ?: NATIVE_CRASH_TITLE
        val reportData = ApmReportData(
                reportType = "CRASH",
                title = suffix,
                diagnosis = oriInfo,
                abnormalHash = uniqueHash
        )
        // When no Java thread matched, the id falls back to the thread running this callback and
        // the name to the name passed from native code.
        val crashedNativeThreadId: Long = thread?.id ?: Thread.currentThread().id
        val crashedNativeThreadName: String = thread?.name ?: (threadName ?: "")
        // The two parts are joined with no separator, so the Java stack text follows directly
        // after the last native frame.
        val crashedNativeThreadStack: String = nativeTrackInfo + stacksTrack
        val crashedNativeThreadInfo = NativeThreadInfo(crashedNativeThreadId, crashedNativeThreadName, crashedNativeThreadStack)
        val otherNativeThreads = mutableListOf<NativeThreadInfo>()
        // Every live thread is captured, including the crashed one; threads with a null or empty
        // stack are left out.
        Thread.getAllStackTraces().forEach { (k, v) ->
            val downgradeThread = if (v.isNullOrEmpty()) {
                null
            } else {
                NativeThreadInfo(k.id, k.name, formatStackTrace(v, 0, 0) ?: "")
            }
            downgradeThread?.let { thread ->
                otherNativeThreads.add(thread)
            }
        }
        val abnormalEnvInfo = NativeCrashAbnormalInfo(
                nativeCrashInfo = crashedNativeThreadInfo,
                threads = otherNativeThreads
        )
        val envInfo = createAbnormalEnv(abnormalEnvInfo)
        // ReportNow hands the report over for immediate dispatch inside the crash callback.
        CommonAbnormalManager.dispatchReport(
                apmReportData = reportData,
                data = envInfo,
                strategy = CommonAbnormalManager.AbnormalDealStrategy.ReportNow
        )
    }

    /**
     * Takes the first run of characters without whitespace or '/' that ends in ".so". For "#00 pc
     * 0001 /data/app/lib/arm64/libfoo.so (bar+12)" this gives "libfoo.so".
     */
    private val nativeSoFileRegex by lazy { Regex("([^\\s/]+\\.so)") }

    /**
     * Scans frames in order and returns the first .so name found, or null when no frame names one.
     */
    private fun findFirstCrashSoFile(nativeStacks: List<String>): String? =
        nativeStacks.firstNotNullOfOrNull { nativeSoFileRegex.find(it)?.groupValues?.getOrNull(1) }

    /**
     * Exceptions raised while collecting stacks are logged and turned into a pair of nulls, so the
     * callback still builds a report.
     */
    private fun getJavaStackTraceByThreadName(isMainThread: Boolean, threadName: String?): Pair<Thread?, Array<StackTraceElement>?> {
        return try {
            if (!isMainThread) {
                val curStackTraces = Thread.getAllStackTraces().toList()
                        .firstOrNull { it?.first?.name == threadName }
                Pair(curStackTraces?.first, curStackTraces?.second)
            } else {
                Pair(Looper.getMainLooper().thread, Looper.getMainLooper().thread.stackTrace)
            }
        } catch (e: Exception) {
            ApmLog.error("APM_CRASH", "Find Stack Track error: $e")
            Pair(null, null)
        }
    }

    // test native crash
    external fun nativeTestCrash(crashType: Int)

    private external fun nativeNotifyJavaCrashed()

    /**
     * Parameters before traceEnable map to the crash fields of NativeCrashParameters; the rest
     * configure tracing.
     */
    private external fun nativeInit(
            apiLevel: Int,
            osVersion: String,
            abiList: String,
            manufacturer: String,
            brand: String,
            model: String,
            buildFingerprint: String,
            appId: String,
            appVersion: String,
            appLibDir: String,
            logDir: String,
            crashEnable: Boolean,
            crashRethrow: Boolean,
            crashLogcatSystemLines: Int,
            crashLogcatEventsLines: Int,
            crashLogcatMainLines: Int,
            crashDumpElfHash: Boolean,
            crashDumpMap: Boolean,
            crashDumpFds: Boolean,
            crashDumpNetworkInfo: Boolean,
            crashDumpAllThreads: Boolean,
            crashDumpAllThreadsCountMax: Int,
            crashDumpAllThreadsWhiteList: Array<String>?,
            traceEnable: Boolean,
            traceRethrow: Boolean,
            traceLogcatSystemLines: Int,
            traceLogcatEventsLines: Int,
            traceLogcatMainLines: Int,
            traceDumpFds: Boolean,
            traceDumpNetworkInfo: Boolean
    ): Int
}
