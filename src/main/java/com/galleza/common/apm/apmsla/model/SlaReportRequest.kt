/*
 * Wraps a list of SlaReportData as the single data field of a request.
 */
package com.galleza.common.apm.apmsla.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SlaReportRequest(
    val data: List<SlaReportData>
)
