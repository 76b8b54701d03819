/*
 * Start/stop lifecycle backed by an AtomicBoolean. compareAndSet lets only the caller that changes
 * the state run onStart or onStop, so starting twice or stopping while stopped returns false and
 * calls no hook. SchedulableDefaults offers the same logic as functions.
 */
package com.galleza.common.apm.apmcore.base

import java.util.concurrent.atomic.AtomicBoolean

interface Schedulable {

    /**
     * Implementations supply it, and it must start false for start to succeed.
     */
    val state: AtomicBoolean

    fun isRunning(): Boolean = state.get()

    fun onStart() {}

    fun onStop() {}

    fun start(): Boolean {
        if (state.compareAndSet(false, true)) {
            onStart()
            return true
        }

        return false
    }

    fun stop(): Boolean {
        if (state.compareAndSet(true, false)) {
            onStop()
            return true
        }

        return false
    }

    /**
     * The default behaviour as functions, for implementations that override start/stop/onStart/onStop
     * and still want it.
     */
    object SchedulableDefaults {
        @Suppress("UNUSED_PARAMETER")
        fun onStartDefault(schedulable: Schedulable) {}

        @Suppress("UNUSED_PARAMETER")
        fun onStopDefault(schedulable: Schedulable) {}

        /**
         * Same transition as the default start, for implementations that override start.
         */
        fun tryStart(schedulable: Schedulable): Boolean {
            if (schedulable.state.compareAndSet(false, true)) {
                schedulable.onStart()
                return true
            }
            return false
        }

        fun tryStop(schedulable: Schedulable): Boolean {
            if (schedulable.state.compareAndSet(true, false)) {
                schedulable.onStop()
                return true
            }
            return false
        }
    }
}
