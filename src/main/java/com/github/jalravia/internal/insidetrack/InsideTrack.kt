/*
 * Reports app lifecycle analytics: it counts started activities to find when the app enters and
 * leaves the foreground, and sends start-up, end and heartbeat events through TrackSender2. init
 * must run first. It sets the eid prefix that TrackSender2 reads, registers the lifecycle
 * callbacks and launches a repeating heartbeat on the main scope. The coldStart and first-start
 * flags are read by sendAppStartUp and then cleared by handleAppStart, so only the first
 * foreground entry reports them as true.
 */
package com.github.jalravia.internal.insidetrack

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import com.github.jalravia.Tracker
import com.github.jalravia.utils.timer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Dispatchers
import meta.AppIdMeta
import app.tracker.PrefStores

internal object InsideTrack {
    /**
     * Stays true until the first foreground entry is handled, so every later return from the
     * background counts as a warm start.
     */
    private var coldStart = true
    private const val TAG = "Tracker"

    private val scope = MainScope()

    // Number of started activities; 0 means the app is in the background
    private var activityCount = 0

    /**
     * Written by init and read by TrackSender2 for every event; while it is still empty, event ids
     * are sent without a prefix.
     */
    @Volatile
    private var eid = ""

    /**
     * This is a persisted flag that defaults to true, so the very first launch reports isFirst "1"
     * until handleAppStart stores false.
     */
    private val firstStartLazy = lazy {
        PrefStores.booleanStore("track.APP_FIRST_START", true)
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            activityCount++
            handleAppStart()
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            activityCount--
            handleAppEnd()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    private fun handleAppEnd() {
        // This runs after the decrement, so it fires when the last started activity stops, which
        // is when the app goes to the background.
        if (activityCount <= 0) {
            sendAppEnd(true)
            sendHeartbeat(true)
            if (Tracker.isDebug()) {
                Tracker.getLogger().info(TAG, "自埋点:app_end_gz & app_heartbeat")
            }
        }
    }

    private fun handleAppStart() {
        // Only the 0→1 transition counts as an app start; switching between activities keeps the
        // count at or above 1, because the next activity starts before the previous one stops.
        if (activityCount == 1) {
            sendAppStartUp(true)
            // An extra heartbeat is sent only when returning from the background, not on the cold
            // start.
            if (!coldStart) {
                sendHeartbeat(true)
                if (Tracker.isDebug()) {
                    Tracker.getLogger().info(TAG, "自埋点:app_start触发的app_heartbeat")
                }
            }
            if (Tracker.isDebug()) {
                Tracker.getLogger()
                    .info(TAG, "自埋点:app_start_gz :冷启动:$coldStart,firstStart:${firstStart.value}")
            }
            // The flags are cleared only after sendAppStartUp has read them, so that event still
            // carries the cold and first-start values.
            coldStart = false
            firstStart.value = false
        }
    }

    private val is64bitLazy = lazy {
        val cpuAbis = Build.SUPPORTED_ABIS
        // This takes the primary supported ABI and falls back to CPU_ABI when the list is empty;
        // for example, "arm64-v8a" gives true and "x86_64" gives false.
        val ABI = if (cpuAbis.isNotEmpty()) cpuAbis[0] else Build.CPU_ABI
        if (ABI?.contains("arm64") == true) {
            true
        } else {
            false
        }
    }

    /**
     * The value is computed once, taking the WebView default agent and falling back to the
     * http.agent property when that is blank or throws; it is "" if both fail.
     */
    private val userAgentLazy = lazy {
        runCatching {
            WebSettings.getDefaultUserAgent(Tracker.getAppContext()) ?: ""
        }
            .onFailure {
                if (Tracker.isDebug()) {
                    it.printStackTrace()
                }
            }
            .getOrDefault("")
            .let { ua ->
                if (ua.isBlank()) {
                    runCatching {
                        System.getProperty("http.agent") ?: ""
                    }.onFailure {
                        if (Tracker.isDebug()) {
                            it.printStackTrace()
                        }
                    }.getOrDefault("")
                } else ua
            }
    }


    fun isInForeground() = activityCount > 0

    fun getEid() = eid


    val firstStart by firstStartLazy

    private fun is64bit() = is64bitLazy.value

    private fun getUserAgent() = userAgentLazy.value

    fun init(context: Context) {
        eid = AppIdMeta.getInstance(context).eidPrefix
        // If the context's application context isn't an Application, no lifecycle events are sent,
        // but the heartbeat timer still runs.
        val app = context.applicationContext as? Application
        app?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        timer(Int.MAX_VALUE, 3000, 60000)
            .flowOn(Dispatchers.Main)
            .onStart { }
            .catch { e -> }
            .onEach {
                sendHeartbeat(true)
                if (Tracker.isDebug()) {
                    Tracker.getLogger()
                        .info(TAG, "自埋点:app_heartbeat,is64:${is64bit()},userAgent:${getUserAgent()}")
                }
            }
            .launchIn(scope)
    }

    private fun sendAppEnd(immediately: Boolean) {
        TrackSender2.sendTrackEvent(
            AppEnd(isAuto = immediately)
        )
    }

    fun sendHeartbeat(immediately: Boolean) {
        val ua = getUserAgent()
        val is64 = if (is64bit()) "1" else "0"
        TrackSender2.sendTrackEvent(
            AppHeartbeat(is64bit = is64, userAgent = ua, isAuto = immediately)
        )
    }

    private fun sendAppStartUp(immediately: Boolean) {
        // Note the inverted mapping: a cold start sends mod "0" and a warm start sends "1".
        val coldStart = if (this.coldStart) "0" else "1"
        val firstStart = if (!this.firstStart.value) "0" else "1"
        TrackSender2.sendTrackEvent(
            AppStartUp(mod = coldStart, isFirst = firstStart, isAuto = immediately)
        )
    }
}
