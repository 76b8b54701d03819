package com.galleza.common.apm.apmcore.baseplugins.anr.module

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/** An ANR's traces: the main thread's blocked stack and the native trace file's text. */
@Keep
@JsonClass(generateAdapter = true)
data class AnrData(val stackTrace: String, val nativeTrace: String)
