/*
 * Tracking event for a domain lookup result, serialised by Gson under the SerializedName keys,
 * with @Keep preserving field names from shrinking.
 */
package com.galleza.common.dynamicdomain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TrackParams(
    @SerializedName("code")
    val code: String,
    @SerializedName("appName")
    val appAlias: String,
    @SerializedName("extra_field1")
    val result: String,
    @SerializedName("extra_json_str")
    val extraJson: String,
    @SerializedName("event_id")
    val eventId: String = "get_domain_info_Result",
    @SerializedName("event_time")
    val eventTime: String = System.currentTimeMillis().toString(),
    @SerializedName("os")
    val os: String = "Android",
    @SerializedName("busi_type")
    val buType: String = "serverDomain",
)
