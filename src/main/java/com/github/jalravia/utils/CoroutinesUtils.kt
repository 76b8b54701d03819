/*
 * Builds a cold Flow that emits tick indices with pauses between them and runs the start,
 * completion and per-tick callbacks around collection.
 */
package com.github.jalravia.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

// Emits the ticks 0..total; waits firstDelay before the first tick and delay after every tick.
inline fun timer(
        total: Int,
        firstDelay: Long,
        delay: Long,
        crossinline onStart: () -> Unit = {},
        crossinline onComplete: () -> Unit = {},
        crossinline onTick: (Int) -> Unit = {},
): Flow<Int> = flow {
    // The range is inclusive, so total = 3 emits 0, 1, 2 and 3, four ticks in all.
    for (i in 0..total) {
        if (i == 0 && firstDelay > 0) {
            kotlinx.coroutines.delay(firstDelay)
        }
        emit(i)
        // This pause also follows the last tick, so completion fires one delay after it.
        kotlinx.coroutines.delay(delay)
    }
}.onStart { onStart() }
        .onCompletion { onComplete() }
        .onEach { onTick(it) }
