/*
 * Generates ids from a fixed user part and an uptime-based counter kept above its previous value.
 */
package com.galleza.common.apm.apmsla

import android.os.SystemClock

/**
 * 唯一id生成
 *
 */
class UniqueIdGenerator(private val userId: Long) {

    private fun currentUptime() = SystemClock.uptimeMillis()

    private var lastUptime = Long.MIN_VALUE

    /**
     * 高 32 位取 userId，低 32 位取开机时长与线程 id 之和（不大于上次时取上次值加一）
     */
    @Synchronized
    fun nextId(): Long {
        val uptime = maxOf(currentUptime() + Thread.currentThread().id, lastUptime + 1)
        lastUptime = uptime
        // Infix calls group left to right: ((userId and 0x7FFFFFFF) shl 32) or the low uptime
        // bits.
        return userId and 0x7FFFFFFFL shl 32 or (uptime and 0xFFFFFFFFL)
    }

    companion object
}
