/*
 * Decides whether an event is sampled, with the rate given in parts per thousand and the random
 * seed taken from the current time by default.
 */
package com.galleza.common.apm.apmcore.utils

import kotlin.random.Random
import kotlin.random.nextInt

fun isSampled(baseTen: Int, seed: Long = System.currentTimeMillis()): Boolean {
    val limitValue = if (baseTen in 0..1000) baseTen else if (baseTen < 0) 0 else 1000
    // The draw covers 0..1000 inclusive, so a rate of 0 never samples and 1000 samples with
    // probability 1000/1001; calls in the same millisecond share a seed and get the same answer.
    return limitValue > Random(seed).nextInt(0..1000)
}
