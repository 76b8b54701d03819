/*
 * Holds one recorded slow main-thread message: its times, queue wait, start and end info, and
 * captured stack.
 */
package com.galleza.common.apm.apmcore.baseplugins.anr

import androidx.annotation.Keep

@Keep
data class MessageInfo(
    val startTime: Long,
    val endTime: Long,
    val waitTime: Long,
    val startTimeString: String,
    val endTimeString: String,
    val startInfo: String,
    val endInfo: String,
    val stackTraceList: List<String>
)
