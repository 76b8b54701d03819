/*
 * Holds SLA settings whose path list and master switch may both be absent or null.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SlaConfig(
  @Json(name = "path_cfg") val pathConfig: List<PathConfig>?,
  @Json(name = "master_switch") val switch: Int?
)
