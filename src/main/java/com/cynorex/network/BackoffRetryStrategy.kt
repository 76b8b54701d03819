/*
 * Retry policy that gives two random delays of 1 to 3, then stops.
 */
package com.cynorex.network

import kotlin.random.Random

class BackoffRetryStrategy<T> : RetryStrategy<T> {
    val random = Random(System.currentTimeMillis())
    var delays: Array<Int> = arrayOf(random.nextInt(3) + 1, random.nextInt(3) + 1, -1)
    var index = -1

    // Next retry delay, or -1 once no retries are left
    override fun onError(e: Exception): Int {
        // Index runs -1, 0, 1, 2: the third call returns the -1 slot, and every later call returns
        // -1.
        return if (index < delays.size - 1) delays[(++index).coerceAtMost(delays.size - 1)] else -1

    }

    override fun onResult(result: T): Int {
        return -1
    }

}
