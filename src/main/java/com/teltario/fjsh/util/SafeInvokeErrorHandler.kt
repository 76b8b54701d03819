/*
 * No-op exception handler that discards whatever exception it receives.
 */
package com.teltario.fjsh.util

object SafeInvokeErrorHandler : (Exception)->Unit {
    override fun invoke(p1: Exception) {
    }
}
