/*
 * Measures app startup as the time from the recorded process start to the first resume of an
 * activity not in the launcher list, and reports it once. onInit fixes the start time, and onStart
 * and onStop attach and detach the plugin as an activity listener. onConfigChanged starts it only
 * when the config response allows the STARTUP report type. After one report, hasReportStartup
 * stays true and the plugin stops itself, including on any later config change.
 */
package com.galleza.common.apm.apmcore.baseplugins.startup

import android.app.Activity
import android.app.Application
import android.os.SystemClock

import com.galleza.common.apm.apmcore.base.plugin.BasePlugin
import com.galleza.common.apm.apmcore.commonabnormal.CommonAbnormalManager
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.managers.ActivityLifecycle
import com.galleza.common.apm.apmcore.managers.ActivityLifecycleListener
import com.galleza.common.apm.apmcore.managers.ApmLogPrinterManager
import com.galleza.common.apm.apmcore.managers.AppLifecycleManager
import com.galleza.common.apm.apmcore.managers.LogType2
import com.galleza.common.apm.apmcore.model.reportnetwork.ApmReportData
import com.galleza.common.apm.apmcore.model.reportnetwork.ConfigResponse

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class StartupPlugin(private val launcherActivities : List<Class<out Activity>>) : BasePlugin(), ActivityLifecycleListener {

    companion object {
        private val logger = LogType2("StartupPlugin")
    }

    private val hasShowLauncherActivity : AtomicBoolean by lazy { AtomicBoolean(false) }
    private val hasReportStartup: AtomicBoolean by lazy { AtomicBoolean(false) }
    private val appStartupTime: AtomicLong by lazy { AtomicLong() }

    override fun onInit(application: Application) {
        super.onInit(application)
        // Falls back to the current uptime when StartupHook never recorded a start, so the
        // measured cost then begins at plugin init instead of at process start.
        appStartupTime.set(StartupHook.getStartUptime() ?: SystemClock.uptimeMillis())
        ApmLog.debug("APM_STARTUP", "")
        ApmLogPrinterManager.printLog(
            logger,
            "初始化Startup插件, 进程启动时间: ${StartupHook.getStartUptime()}"
        )
    }

    override fun onStart() {
        super.onStart()
        // 监听Activity生命周期事件
        AppLifecycleManager.addActivityLifecycleObserver(this)
    }

    override fun onStop() {
        super.onStop()
        AppLifecycleManager.removeActivityLifecycleObserver(this)
    }

    override fun onConfigChanged(response: ConfigResponse?) {
        super.onConfigChanged(response)
        if (hasReportStartup.get()) {
            stopPlugin()
        } else {
            // A null response or a missing list gives null, which counts as not allowed and stops
            // the plugin.
            response?.apm?.allowedReportTypes?.any { (it.type == "STARTUP") }.let { b ->
                if (b == true) {
                    ApmLogPrinterManager.printLog(logger, "")
                    startPlugin()
                } else {
                    ApmLogPrinterManager.printLog(logger, "")
                    stopPlugin()
                }
            }
        }
    }

    override fun onActivityEvent(activity: Activity, lifecycle: ActivityLifecycle) {
        if (launcherActivities.contains(activity.javaClass)) {
            hasShowLauncherActivity.set(true)
        }

        // compareAndSet lets at most one resume produce a report, even if events arrive on several
        // threads, and launcher activities never trigger it. Example: a start recorded at 1000 ms
        // and a first non-launcher resume at 2500 ms give a cost of 1500 ms.
        if (lifecycle == ActivityLifecycle.Resumed && !launcherActivities.contains(activity.javaClass) && hasReportStartup.compareAndSet(false, true)) {
            val startupTime = appStartupTime.get()
            // appStartupTime stays 0 if onInit never ran, because AtomicLong starts at 0.
            if (startupTime > 0) {
                val cost = SystemClock.uptimeMillis() - startupTime
                ApmLogPrinterManager.printLog(logger, "$cost")

                val data = ApmReportData(
                    reportType = "STARTUP",
                    title = activity.javaClass.name,
                    diagnosis = activity.javaClass.name,
                    duration = cost,
                )
                CommonAbnormalManager.dispatchReportAsync(data, strategy = CommonAbnormalManager.AbnormalDealStrategy.ReportNow)

            } else {
                ApmLogPrinterManager.printLog(logger, "进程启动耗时未初始化.", true)
            }

            // 结束Startup上报
            stopPlugin()
        }
    }
}
