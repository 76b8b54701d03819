/*
 * Starts an automatic match-limit check in the receiver coroutine scope.
 */
package com.teltario.fjsh

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.checkLimitAfterChargeSuc() {
    MatchManager.checkMatchLimit(this, true)
}
