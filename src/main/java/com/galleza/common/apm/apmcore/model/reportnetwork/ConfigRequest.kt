/*
 * Carries an app name, an SDK version, an optional session and a non-null string list, with the
 * first two serialized as app_name and sdk_version.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ConfigRequest(
    @Json(name = "app_name") val appName: String,
    @Json(name = "sdk_version") val sdkVersion: String,
    val session: String?,
    val key: List<String>
)
