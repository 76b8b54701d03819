/*
 * Holds streaming settings parsed from JSON, with @Json binding each property to its snake_case
 * key; generateAdapter = true makes Moshi codegen build the adapter at compile time.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.interceptor

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so a key that is absent or sent as null parses to null rather than
 * failing; audio_encoding stays a plain String.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CloudConfigParams(
    @Json(name = "video_bitrate")
    val videoBitrate: Int?,
    @Json(name = "video_resolution_width")
    val videoWidth: Int?,
    @Json(name = "video_resolution_height")
    val videoHeight: Int?,
    @Json(name = "video_FPS")
    val videoFps: Int?,
    @Json(name = "video_encoding_h265")
    val enableH265: Boolean?,
    @Json(name = "video_encoding_accelerate")
    val encodeHw: Boolean?,
    @Json(name = "video_decoding_accelerate")
    val decodeHw: Boolean?,
    @Json(name = "audio_bitrate")
    val audioBitrate: Int?,
    @Json(name = "audio_encoding")
    val audioEncoding: String?,
    @Json(name = "cdn_push")
    val cdnPush: Boolean?,
    @Json(name = "cdn_pull")
    val cdnPull: Boolean?,
    @Json(name = "open_beauty")
    val openBeauty: Boolean?
)
