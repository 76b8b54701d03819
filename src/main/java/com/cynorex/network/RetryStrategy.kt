/*
 * Asks for a retry delay after an error or a result; the strategies here use -1 to stop.
 */
package com.cynorex.network

interface RetryStrategy<T> {
     fun onError(e:Exception): Int
     fun onResult(result:T):Int
}
