/*
 * Waits the given number of seconds, then starts an automatic limit check unless the coroutine was
 * cancelled meanwhile.
 */
package com.teltario.fjsh

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.delayRestart(time: Int) {
    delay(time * 1000L)
    if (!isActive) {
        return
    }
    MatchManager.checkMatchLimit(this, true)
}
