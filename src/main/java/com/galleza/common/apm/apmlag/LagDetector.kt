/*
 * Watches main-thread messages through MainThreadMsgDetector. Each message start posts a delayed
 * MSG_WHAT_LAG to a handler on the worker looper, and each finish removes it. The check therefore
 * fires only when a message is still running after LAG_DURATION. The handler counts such lags
 * within a time window and, once the limit is reached, captures the main thread's stack, hashes it
 * and dispatches a LAG report. The atomic counters are read on the worker thread, while
 * setLagThresholds may write them from any thread. onStart and onStop register and unregister the
 * observer, so detection runs only between them.
 */
package com.galleza.common.apm.apmlag

import android.os.Handler
import android.os.Message
import android.os.SystemClock
import app.envinfo.createAbnormalEnv
import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.base.Schedulable
import com.galleza.common.apm.apmcore.commonabnormal.CommonAbnormalManager
import com.galleza.common.apm.apmcore.managers.AppLifecycleManager
import com.galleza.common.apm.apmcore.managers.MainThreadMsgDetector
import com.galleza.common.apm.apmcore.model.reportnetwork.ApmReportData
import com.galleza.common.apm.apmcore.utils.formatStackTrace
import com.galleza.common.apm.apmcore.utils.mainHandlerLooper
import com.galleza.common.apm.apmcore.utils.workerLooper
import com.galleza.common.apm.apmcore.utils.md5Hex
import com.galleza.common.apm.apmlag.model.LagAbnormalInfo
import com.galleza.common.apm.apmlag.model.LagData
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

object LagDetector : Schedulable, MainThreadMsgDetector.MsgObserver {

    override val state = AtomicBoolean(false)

    /**
     * Length of the counting window in ms, 60 s by default.
     */
    private val checkLagDuration by lazy { AtomicLong(60_000) }
    /**
     * Number of lags within one window that triggers a report, 5 by default.
     */
    private val limitLagTimesInDuration by lazy { AtomicInteger(5) }
    /**
     * Start of the current window in uptime ms; being lazy, it is first set when the handler first
     * reads it.
     */
    private val lastCheckTime by lazy { AtomicLong(SystemClock.uptimeMillis()) }
    /**
     * Lags counted so far in the current window.
     */
    private val lagTimesInInterval by lazy { AtomicInteger(0) }
    private val lagReportHandler by lazy {
        var looper = workerLooper
        while (looper == null) {
            looper = workerLooper
        }
        object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val plugin = IKApm.getPlugin<ApmLagPlugin>()
                when (msg.what) {
                    MSG_WHAT_LAG -> {
                        plugin?.printOnLogAndPrinter("探测到卡顿.")
                        val current = SystemClock.uptimeMillis()
                        val checkDuration = checkLagDuration.get()
                        // A lag arriving after the window has expired opens a new window with
                        // itself counted as 1 and returns without reporting.
                        if (current - lastCheckTime.get() >= checkDuration) {
                            lagTimesInInterval.set(1)
                            lastCheckTime.set(current)
                            return
                        }
                        // With the defaults, the fifth lag within 60 s of the window start
                        // reports; the count then drops to 0 and the window restarts, so the next
                        // report needs five more lags.
                        if (lagTimesInInterval.addAndGet(1) >= limitLagTimesInDuration.get()) {
                            // 达到或超过阈值，在本次检查时间段内上报一次
                            lagTimesInInterval.set(0)
                            lastCheckTime.set(current)
                            // 上报卡顿
                            val threadInfo = mainHandlerLooper.thread
                            // The stack is read from the worker thread while the slow message is
                            // still running, so it shows where the main thread is at that moment.
                            val topStackInfo = threadInfo.stackTrace
                            val topStackInfoStr = formatStackTrace(topStackInfo)
                            // The hash is the md5 of the formatted stack and is null when
                            // formatting yields null; the title is empty when no top activity is
                            // known.
                            val data = ApmReportData(
                                reportType = "LAG",
                                title = AppLifecycleManager.topActivityName ?: "",
                                abnormalHash = topStackInfoStr?.let { md5Hex(it) },
                            )
                            val envData = createAbnormalEnv(
                                LagAbnormalInfo(
                                    lagData = LagData(
                                        mainHandlerStackInfo = topStackInfoStr ?: ""
                                    )
                                )
                            )
                            plugin?.printOnLogAndPrinter("保存卡顿到本地.")
                            // The report and its environment are handed over together under the
                            // SaveAndCheckLimit strategy.
                            CommonAbnormalManager.dispatchReportAsync(
                                data,
                                envData,
                                CommonAbnormalManager.AbnormalDealStrategy.SaveAndCheckLimit
                            )
                        }
                    }
                }
            }
        }
    }

    fun setLagThresholds(checkDuration: Long, limitTimesInDuration: Int) {
        // Both values are read by the handler on each lag, so a change applies from the next lag
        // it handles.
        checkLagDuration.set(checkDuration)
        limitLagTimesInDuration.set(limitTimesInDuration)
    }

    override fun onStart() {
        super.onStart()
        //开启卡顿探测
        MainThreadMsgDetector.addObserver(this)
    }

    override fun onStop() {
        super.onStop()
        //停止卡顿探测
        MainThreadMsgDetector.removeObserver(this)
    }

    override fun start(): Boolean {
        return super.start()
    }

    override fun stop(): Boolean {
        return super.stop()
    }

    override fun onMessageStarted(msg: String) {
        // Every message start schedules a lag check LAG_DURATION ms later.
        lagReportHandler.sendEmptyMessageDelayed(MSG_WHAT_LAG, LAG_DURATION)
    }

    override fun onMessageFinished(msg: String) {
        // Removes every pending MSG_WHAT_LAG, so a message that finishes in time cancels its
        // check.
        lagReportHandler.removeMessages(MSG_WHAT_LAG)
    }

    /**
     * Minimum time in ms a main-thread message must run to count as one lag.
     */
    private const val LAG_DURATION = 2000L

    private const val MSG_WHAT_LAG = 0x01
}
