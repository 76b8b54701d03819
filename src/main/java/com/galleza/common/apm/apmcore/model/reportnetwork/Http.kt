/*
 * Groups an HttpData with Long timing fields and the diagnosisId and tp strings; every property is
 * non-null.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Http(
    val data: HttpData,
    val delay: Long,
    val diagnosisId: String,
    val endTime: Long,
    val schedule: Long,
    val startTime: Long,
    val tp: String
)
