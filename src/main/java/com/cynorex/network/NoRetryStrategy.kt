/*
 * Retry policy that always answers -1, on errors and results alike.
 */
package com.cynorex.network

class NoRetryStrategy<T> : RetryStrategy<T> {
    override fun onError(e: Exception): Int {
        return -1
    }

    override fun onResult(result: T): Int {
        return -1
    }

}
