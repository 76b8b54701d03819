/*
 * Keeps a weak reference to the most recently created instance of each Activity class. The
 * lifecycle tracker that register attaches to the application fills this map, and getActivity and
 * hasActivity read it. Both see nothing until register has run and the activity has been created.
 */
package com.teltario.fjsh.link

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.device.AppContext
import logging.Logger2
import java.lang.ref.WeakReference

object ActivityInstanceHolder {
    private const val TAG = "ActivityInstanceHolder"

    /**
     * Keyed by the exact runtime class, so a later instance of the same class replaces the earlier
     * one. Weak references let destroyed activities be collected, and a cleared or nulled entry
     * reads as absent.
     */
    private val activityInstances: MutableMap<Class<out Activity>, WeakReference<out Activity?>?> = LinkedHashMap()

    fun <T : Activity> getActivity(clazz: Class<T>): T? {
        // 获取子类实例
        val activityInstance = activityInstances[clazz]?.get()
        // The unchecked cast holds because entries are stored under the activity's own javaClass,
        // which is the key looked up here.
        return activityInstance?.let { it as T }
    }

    fun hasActivity(clazz: Class<out Activity>): Boolean {
        return activityInstances[clazz]?.get() != null
    }

    fun register() {
        AppContext.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            Logger2.logd(TAG, "onActivityCreated() called with: activity = $activity, savedInstanceState = $savedInstanceState")
            activityInstances[activity.javaClass] = WeakReference(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            Logger2.logd(TAG, "onActivityDestroyed() called with: activity = $activity, has instance: ${activityInstances.containsKey(activity::class.java)}")
            // Clears the entry only when it still points at this instance, so destroying an older
            // instance does not drop a newer one of the same class.
            if (activityInstances[activity.javaClass]?.get() === activity) {
                activityInstances[activity.javaClass] = null
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }
    }
}
