/*
 * Logs build and device details when the app is created, logs each activity lifecycle transition
 * by class name, and dumps runtime metrics (heap, network, login state, /proc status and file
 * descriptors) under memory pressure or on a throttled schedule. Background work is launched on
 * AppStateComponent.lifecycleScope with the IO dispatcher. Once the app is ready, it waits two
 * seconds, dumps metrics and runs conversation cleanup, then sets ImCenter's message expiry.
 * Startup and login each launch a cleanup with different arguments. The only mutable state is
 * lastDumpTime, which limits throttled dumps to one per two-second window.
 */
package com.teltario.fjsh

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Process
import app.device.AppContext
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.strategy.ConversationCleanStrategy
import com.blankj.utilcode.util.NetworkUtils
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.UserManager
import java.io.File
import java.util.Arrays
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import tech.fenmeria.config.InkeConfig
import java.util.HashMap as StringMap
import component.AppComponent

object RecorderComponent : AppComponent() {

    // Values below 1024 bytes are shown as a fraction of a kilobyte, values below 1 GB in megabytes
    fun formatBytes(bytes: Long): String {
        val size = bytes.toDouble()
        // Locale.UK keeps a dot as the decimal separator. For example, 512 bytes gives 0.5K and
        // 1572864 bytes gives 1.5M. Anything from 1024 bytes up to just under 1 GB is shown in
        // megabytes, so 2048 bytes prints as 0.0M.
        return when {
            size < 1024.0 -> String.format(Locale.UK, "%.1f", size / 1024.toDouble()) + "K"
            size < 1024.toDouble() * 1024.toDouble() * 1024.toDouble() ->
                String.format(Locale.UK, "%.1f", size / (1024.toDouble() * 1024.toDouble())) + "M"
            else -> String.format(Locale.UK, "%.1f", size / (1024.toDouble() * 1024.toDouble() * 1024.toDouble())) + "G"
        }
    }

    override fun onAppCreate(application: Application) {
        Logger2.log("--------RecorderComponent APP START----------")
        Logger2.log("(BASE_INFO) APP VERSION CODE: 10001")
        Logger2.log("(BASE_INFO) APP VERSION NAME: 1.0.01")
        Logger2.log("(BASE_INFO) APP ENV, isTest: ${InkeConfig.useTestEnv()}")
        Logger2.log("(BASE_INFO) Processor count: ${Runtime.getRuntime().availableProcessors()}")
        Logger2.log("(BASE_INFO) Device Brand: ${Build.BRAND}")
        Logger2.log("(BASE_INFO) Device Sdk Version: ${Build.VERSION.SDK_INT}")
        Logger2.log("(BASE_INFO) Device Display: ${Build.DISPLAY}")
        Logger2.log("(BASE_INFO) Device Manufacture: ${Build.MANUFACTURER}")
        Logger2.log("(BASE_INFO) Device Model: ${Build.MODEL}")
        Logger2.log("(BASE_INFO) Device Serial: ${Build.SERIAL}")
        Logger2.log("(BASE_INFO) Device Supported ABI: ${Arrays.toString(Build.SUPPORTED_ABIS)}")

        // Memory and file-descriptor limits are read on the IO dispatcher, and any exception is
        // swallowed so a failed read only drops those log lines.
        AppStateComponent.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val (rom, totalRam) = readMemoryInfo()
                Logger2.log(
                    "(BASE_INFO) Device ROM info : $rom, $totalRam"
                )
                Logger2.log("(BASE_INFO) Max fd count: ${readMaxFdCount()}")
            } catch (e: Exception) {
                //do nothing
            }
            withContext(Dispatchers.Main) {
                //do nothing
            }
        }
        // Each callback logs only the activity's simple class name, giving a trace of screen
        // transitions next to the base info.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Logger2.log("(BASE_INFO) onCreate: " + activity.javaClass.simpleName)
            }

            override fun onActivityStarted(activity: Activity) {
                Logger2.log("(BASE_INFO) onStart: " + activity.javaClass.simpleName)
            }

            override fun onActivityResumed(activity: Activity) {
                Logger2.log("(BASE_INFO) onResume: " + activity.javaClass.simpleName)
            }

            override fun onActivityPaused(activity: Activity) {
                Logger2.log("(BASE_INFO) onPause: " + activity.javaClass.simpleName)
            }

            override fun onActivityStopped(activity: Activity) {
                Logger2.log("(BASE_INFO) onStop: " + activity.javaClass.simpleName)
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
                Logger2.log("(BASE_INFO) onSaveInstance: " + activity.javaClass.simpleName)
            }

            override fun onActivityDestroyed(activity: Activity) {
                Logger2.log("(BASE_INFO) onDestroy: " + activity.javaClass.simpleName)
            }
        })
    }

    /**
     * Each line of the status file has the form "Key: value", for example "VmPeak:   123456 kB",
     * which becomes the entry VmPeak → "123456 kB". A line without a colon throws when sp[1] is
     * read. The catch then ends parsing, and the entries collected so far are returned.
     */
    private fun readProcStatus(): StringMap<String, String> {
        val map = StringMap<String, String>()
        try {
            File("/proc/" + Process.myPid() + "/status")
                .bufferedReader().use { reader ->
                    reader.lineSequence().forEach {
                        val sp = it.split(":")
                        map.put(sp[0], sp[1].trim())
                    }
                }
        } catch (e: Exception) {
            //do nothing
        }
        return map
    }

    //dump runtime info
    private fun dumpRuntimeInfo() {
        // The dump is not throttled here; callers that need rate limiting go through
        // dumpRuntimeInfoThrottled. An exception from any probe skips the remaining lines, and the
        // catch logs a marker and the stack trace instead.
        try {
            Logger2.log("--------DUMP RUNTIME INFO---------")
            Logger2.log("(RUNTIME) thread active count: ${Thread.activeCount()}")
            Logger2.log("(RUNTIME) free memory: ${formatBytes(Runtime.getRuntime().freeMemory())}")
            Logger2.log("(RUNTIME) max memory: ${formatBytes(Runtime.getRuntime().maxMemory())}")
            Logger2.log("(RUNTIME) total memory: ${formatBytes(Runtime.getRuntime().totalMemory())}")
            Logger2.log("(RUNTIME) network isConnected: ${NetworkUtils.isConnected()}")
            Logger2.log("(RUNTIME) network isAvailable: ${NetworkUtils.isAvailable()}")
            Logger2.log("(RUNTIME) network type: ${NetworkUtils.getNetworkType()}")
            Logger2.log("(RUNTIME) user isLogin: ${UserManager.getInstance().isLogin()}")
            Logger2.log("(RUNTIME) user uid: ${UserManager.getInstance().uid()}")
            val procMap = readProcStatus()

            Logger2.log("(RUNTIME) Proc FDSize: ${procMap["FDSize"]}")
            Logger2.log("(RUNTIME) Proc VmPeak: ${procMap["VmPeak"]}")
            Logger2.log("(RUNTIME) Proc VmSize: ${procMap["VmSize"]}")
            Logger2.log("(RUNTIME) Proc Threads: ${procMap["Threads"]}")
            Logger2.log("(RUNTIME) Proc fd count: ${countOpenFds()}")
        } catch (e: Exception) {
            Logger2.log("-------- schedulePeriodically Exception---------")
            e.printStackTrace()
            Logger2.log(Unit.toString())
        }

    }

    /**
     * 每2s最多打印一次运行时指标
     */
    private var lastDumpTime = 0L
    /**
     * The check uses a strict greater-than against 2000 ms. Because lastDumpTime starts at 0, the
     * first call always dumps. Conversation cleanup runs only when a dump runs, so it shares the
     * same two-second limit.
     */
    suspend fun dumpRuntimeInfoThrottled() {
        if (System.currentTimeMillis() - lastDumpTime > 2000) {
            lastDumpTime = System.currentTimeMillis()
            dumpRuntimeInfo()
            ConversationCleanStrategy.cleanIfRequired()
        }
    }

    override fun onAppReady(application: Application) {
        ConversationCleanStrategy.register()
        AppStateComponent.lifecycleScope.launch(Dispatchers.IO) {
            // The two-second delay defers the first dump and the message expiry setup until after
            // startup.
            delay(2000)
            dumpRuntimeInfoThrottled()
            val im = ImCenter
            //保留几条msg一个conversation
            im.removeExpired(AppConfigManager.keepMinMsg)
            //如果测试环境,并且有实时的数据给到，改变删除时间
            val delTime = if (InkeConfig.useTestEnv() && KvUtils.getDelMsgTime() > 0) {
                KvUtils.getDelMsgTime()
            } else {
                // Without a positive test-environment override, delMsgBefore is multiplied by
                // 86400, converting days to seconds; for example, 7 gives 604800.
                AppConfigManager.delMsgBefore * 24 * 60 * 60
            }
            im.setDelMsgTime(delTime)
        }

    }

    override fun onAppStartUp() {
        AppStateComponent.lifecycleScope.launch(Dispatchers.IO) {
            // Startup passes 5000 to clean, while onLogin passes 10000.
            ConversationCleanStrategy.clean(5000)
        }
    }


    override fun onLogin(uid: Int) {
        AppStateComponent.lifecycleScope.launch(Dispatchers.IO) {
            ConversationCleanStrategy.clean(10000)
        }
    }

    override fun onLowMemory() {
        Logger2.log("onLowMemory")
        // System.gc is only a request to the runtime. The dump then runs synchronously on the
        // calling thread, so the heap figures may or may not reflect a collection.
        System.gc()
        dumpRuntimeInfo()
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        Logger2.log("onTrimMemory")
        // Unlike onLowMemory, the dump is moved to the IO dispatcher, and it bypasses the
        // two-second throttle on every trim callback.
        AppStateComponent.lifecycleScope.launch(Dispatchers.IO) {
            dumpRuntimeInfo()
        }
        super.onTrimMemory(level)
    }

    /**
     * The first value holds the device's available memory (availMem), despite being named rom, and
     * the second holds total memory (totalMem). Any failure yields a pair of empty strings.
     */
    private fun readMemoryInfo(): Pair<String, String> {
        return try {
            val m = ActivityManager.MemoryInfo()
            AppContext.getActivityManager().getMemoryInfo(m)
            val rom = formatFileSize(m.availMem)
            val totalRam = formatFileSize(m.totalMem)
            rom to totalRam
        } catch (e: Exception) {
            "" to ""
        }
    }

    /**
     * Counts the entries in /proc/<pid>/fd, one per open descriptor. An unreadable directory makes
     * listFiles return null, which yields 0.
     */
    private fun countOpenFds(): Int {
        return try {
            val dir = File("/proc/" + Process.myPid() + "/fd")
            dir.listFiles()?.size ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The limits line looks like "Max open files  32768  32768  files". Splitting on whitespace
     * gives Max, open, files, 32768, so index 3 is the soft limit. A missing line or a read error
     * returns "unknown".
     */
    private fun readMaxFdCount(): String {
        return try {
            File("/proc/" + Process.myPid() + "/limits")
                .bufferedReader().use { reader ->
                    val line = reader.lineSequence().filter {
                        it.trim().startsWith("Max open files")
                    }.iterator()

                    if (line.hasNext()) {
                        val lineValue = line.next()
                        lineValue.split(Regex("\\s+"))[3]
                    } else {
                        "unknown"
                    }
                }
        } catch (e: Exception) {
            "unknown"
        }
    }
}
