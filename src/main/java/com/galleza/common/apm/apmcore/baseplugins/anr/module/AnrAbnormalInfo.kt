package com.galleza.common.apm.apmcore.baseplugins.anr.module

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/** An ANR report's body, attached to the abnormal env as its abnormalInfo. */
@Keep
@JsonClass(generateAdapter = true)
data class AnrAbnormalInfo(val anrData: AnrData)
