package com.galleza.common.apm.apmcore.baseplugins.anr.module

import androidx.annotation.Keep

/**
 * What an ANR report carries: the main thread's formatted stack report and the native trace text.
 */
@Keep
data class AnrData(
    val stackTrace: String,
    val nativeTrace: String
)
