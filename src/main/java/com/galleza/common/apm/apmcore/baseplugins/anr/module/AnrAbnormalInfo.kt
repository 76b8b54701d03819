package com.galleza.common.apm.apmcore.baseplugins.anr.module

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The abnormal info of an ANR report, attached to its env data.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AnrAbnormalInfo(
    val anrData: AnrData
)
