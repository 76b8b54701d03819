/*
 * Tracks whether the app is in the foreground and the lifecycle of each activity, and passes both
 * to registered listeners. Every Application activity callback goes through
 * dispatchActivityLifecycle. That method updates the list of live activities and adds a
 * timestamped memory summary to a trace buffer capped at 100 entries, except for Started and
 * Stopped. It then notifies the activity observers. Process-wide ON_START and ON_STOP events from
 * ProcessLifecycleOwner set the foreground flag before foreground listeners are told. No events
 * arrive until init has run.
 */
package com.galleza.common.apm.apmcore.managers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.galleza.common.apm.apmcore.utils.getJvmMemorySummary
import com.galleza.common.apm.apmcore.utils.formatDateTime
import com.galleza.common.apm.apmcore.utils.mainHandler
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean

object AppLifecycleManager : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private val appStateObservers by lazy { LinkedBlockingDeque<ForegroundListener>() }
    private val appForeground by lazy { AtomicBoolean(false) }
    private val activityLifecycleObservers by lazy { LinkedBlockingDeque<ActivityLifecycleListener>() }
    /**
     * Activities are added on Created and removed on Destroyed, in creation order, so
     * topActivityName names the most recently created activity still alive.
     */
    private val activities = LinkedBlockingDeque<Activity>()
    private val activitiesTraceInfo by lazy { LinkedBlockingDeque<String>() }
    val isAppForeground: Boolean get() = appForeground.get()
    val topActivityName: String? get() = activities.lastOrNull()?.javaClass?.name
    /**
     * toList returns a copy, so callers can iterate it while new entries keep arriving.
     */
    val traceInfoList get() = activitiesTraceInfo.toList()

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
        // The observer is registered in a task posted to the main thread, so foreground and
        // background events begin only after that task runs, even if init was called from another
        // thread.
        mainHandler.post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onApplicationForeground() {
        appForeground.set(true)
        appStateObservers.forEach {
            it.onForeground()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onApplicationBackground() {
        appForeground.set(false)
        appStateObservers.forEach {
            it.onBackground()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        dispatchActivityLifecycle(activity, ActivityLifecycle.Created)
    }

    override fun onActivityStarted(activity: Activity) {
        dispatchActivityLifecycle(activity, ActivityLifecycle.Started)
    }

    override fun onActivityResumed(activity: Activity) {
        dispatchActivityLifecycle(activity, ActivityLifecycle.Resumed)
    }

    override fun onActivityPaused(activity: Activity) {
        dispatchActivityLifecycle(activity, ActivityLifecycle.Paused)
    }

    override fun onActivityStopped(activity: Activity) {
        dispatchActivityLifecycle(activity, ActivityLifecycle.Stopped)
    }

    override fun onActivityDestroyed(activity: Activity) {
        dispatchActivityLifecycle(activity, ActivityLifecycle.Destroyed)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    fun addActivityLifecycleObserver(observer: ActivityLifecycleListener) {
        activityLifecycleObservers.add(observer)
    }

    fun removeActivityLifecycleObserver(observer: ActivityLifecycleListener) {
        activityLifecycleObservers.remove(observer)
    }

    fun addAppStateObserver(observer: ForegroundListener) {
        appStateObservers.add(observer)
    }

    fun removeAppStateObserver(observer: ForegroundListener) {
        appStateObservers.remove(observer)
    }

    /**
     * Observers are called after the activity list and trace are updated, so they see state that
     * already includes this event.
     */
    fun dispatchActivityLifecycle(activity: Activity, lifecycle: ActivityLifecycle) {
        if (lifecycle == ActivityLifecycle.Created) {
            activities.add(activity)
        }
        if (lifecycle == ActivityLifecycle.Destroyed) {
            activities.remove(activity)
        }
        // Started and Stopped are not traced; observers still receive them.
        if (lifecycle != ActivityLifecycle.Started
            && lifecycle != ActivityLifecycle.Stopped
        ) {
            addTraceInfo(buildString {
                append(formatDateTime(System.currentTimeMillis()))
                append(" [${activity::class.java.name}] ")
                append(lifecycle)
                append("; ")
                append(getJvmMemorySummary())
            })
        }
        activityLifecycleObservers.forEach {
            it.onActivityEvent(activity, lifecycle)
        }
    }

    // Keeps at most the latest 100 trace entries
    fun addTraceInfo(traceInfo: String) {
        // This removes enough of the oldest entries to leave room for one more. With 100 entries
        // held, overSize is 100 - 100 + 1 = 1, so one entry is removed and the new one brings the
        // count back to 100. With 40 held, overSize is negative and nothing is removed.
        val overSize = activitiesTraceInfo.size - 100 + 1
        if (overSize > 0) {
            repeat(overSize) {
                activitiesTraceInfo.removeFirst()
            }
        }

        activitiesTraceInfo.add(traceInfo)
    }

    /**
     * Each tracked activity is finished and the list is emptied at once, so their later Destroyed
     * callbacks find nothing left to remove.
     */
    fun finishActivities() {
        activities.forEach {
            it.finish()
        }
        activities.clear()
    }
}
