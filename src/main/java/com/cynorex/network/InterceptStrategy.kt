/*
 * Runs every registered interceptor on a result without stopping early and reports whether any
 * returned true; an empty list gives false.
 */
package com.cynorex.network

object InterceptStrategy {
    val interceptors = ArrayList<Function1<*, Boolean>>()

    fun <T> execute(result: T): Boolean {
        var isIntercepted = false
        interceptors.forEach {
            if ((it as (T) -> Boolean).invoke(result)) isIntercepted = true
        }
        return isIntercepted
    }
}
