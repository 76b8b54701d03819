/*
 * JSON body posted to report a resource download result, with status 1 for success and 2 for
 * failure.
 */
package com.galleza.common.xolmedia.xolbeauty.fu

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ResourceDownloadReportModel(
  @param:Json(name = "sdk") val sdk: String,
  @param:Json(name = "sdk_version") val sdkVersion: String,
  @param:Json(name = "status") val status: Int
)
