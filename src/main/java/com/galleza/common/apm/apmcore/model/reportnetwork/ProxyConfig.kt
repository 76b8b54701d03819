/*
 * Holds a proxy setting read from JSON, with switch and ev required and the threshold and allowed
 * paths optional.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProxyConfig(
  val switch: Int,
  val ev: String,
  @Json(name = "switch_threshold") val errorLimit: Int?,
  @Json(name = "allow_path_v2") val allowPath: List<HtsAllowPath>?
)
