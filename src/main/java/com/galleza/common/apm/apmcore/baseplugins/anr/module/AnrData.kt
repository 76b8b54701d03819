package com.galleza.common.apm.apmcore.baseplugins.anr.module

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * What an ANR report carries: the main thread's formatted stack report and the native trace text.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AnrData(
    val stackTrace: String,
    val nativeTrace: String
)
