/*
 * Holds a nested PingData, four Long timing values, a diagnosisId and a tp string, none of them
 * nullable.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Ping(
    val data: PingData,
    val delay: Long,
    val diagnosisId: String,
    val endTime: Long,
    val schedule: Long,
    val startTime: Long,
    val tp: String
)
