package com.galleza.common.apm.apmcore.baseplugins.anr.module

import androidx.annotation.Keep

/**
 * The abnormal info of an ANR report, attached to its env data.
 */
@Keep
data class AnrAbnormalInfo(
    val anrData: AnrData
)
