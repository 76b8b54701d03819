package com.galleza.common.xolmedia.utils

import android.os.SystemClock
import java.util.concurrent.atomic.AtomicLong

/**
 * Admits a call only when at least intervalMillis have passed since the last admitted one.
 */
class Throttle(private val intervalMillis: Long = 100L) {
    private val lastAcquired = AtomicLong(Long.MIN_VALUE)

    fun tryAcquire(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastAcquired.get()
        if (last != Long.MIN_VALUE && now - last < intervalMillis) return false
        return lastAcquired.compareAndSet(last, now)
    }
}
