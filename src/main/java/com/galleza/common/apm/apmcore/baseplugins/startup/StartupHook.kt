/*
 * Keeps one process-wide start timestamp from SystemClock.uptimeMillis; compareAndSet from null
 * means only the first recordApplicationStart call sets it, and later calls change nothing.
 */
package com.galleza.common.apm.apmcore.baseplugins.startup

import android.os.SystemClock

import java.util.concurrent.atomic.AtomicReference

object StartupHook {

    // 进程startup time
    val applicationStartUptime : AtomicReference<Long?> by lazy { AtomicReference(null) }

    @JvmStatic
    fun recordApplicationStart() {
        applicationStartUptime.compareAndSet(null, SystemClock.uptimeMillis())
    }

    fun getStartUptime() = applicationStartUptime.get()
}
