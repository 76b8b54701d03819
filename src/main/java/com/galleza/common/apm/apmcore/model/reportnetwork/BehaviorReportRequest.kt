/*
 * Wraps a list of BehaviorReportData under the single JSON key data, the shape
 * BehaviorReportRequestJsonAdapter reads and writes.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BehaviorReportRequest(
    val data: List<BehaviorReportData>
)
