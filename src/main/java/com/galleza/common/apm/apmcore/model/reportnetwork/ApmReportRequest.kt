/*
 * Wraps a list of ApmReportData under a single data property.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ApmReportRequest(
  val data: List<ApmReportData>
)
