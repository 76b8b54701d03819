package com.teltario.fjsh

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Waits, then restarts matching if the scope is still alive and matching is still on.
suspend fun CoroutineScope.retryMatch(time: Long) {
    // delay throws CancellationException if the scope is cancelled while waiting.
    delay(time)
    if (isActive && MatchManager.isMatching()) {
        MatchManager.checkMatchLimit(this, true)
    }
}
