/*
 * On any exception, runs the limit check with no result data.
 */
package com.teltario.fjsh

internal class CheckMatchLimitFailure(private val isAuto: Boolean) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        MatchManager.checkLimit(null, isAuto)
    }
}
