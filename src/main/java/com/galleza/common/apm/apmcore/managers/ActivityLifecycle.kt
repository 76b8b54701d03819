/*
 * Activity stages that AppLifecycleManager reports to its activity observers.
 */
package com.galleza.common.apm.apmcore.managers

enum class ActivityLifecycle {
    Created, Started, Resumed, Paused, Stopped, Destroyed,
}
