/*
 * Describes the "app_heartbeat" tracking event, tagged LogType.Batch with isRealTime set. is64bit
 * and userAgent must be supplied, while time defaults to the current epoch milliseconds as a
 * string and isAuto and isGz have fixed defaults.
 */
package com.github.jalravia.internal.insidetrack

import androidx.annotation.Keep
import com.github.jalravia.annotation.LogType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tracking.Track as TrackEvent

@TrackEvent(md_eid = "app_heartbeat", md_etype = LogType.Batch, isRealTime = true)
@Keep
@JsonClass(generateAdapter = true)
data class AppHeartbeat(
    @Json(name = "is64bit")
    val is64bit: String,
    @Json(name = "user_agent")
    val userAgent: String,
    @Json(name = "time")
    val time: String = System.currentTimeMillis().toString(),
    @Json(name = "is_auto")
    val isAuto: Boolean = true, // 是否自动触发
    @Json(name = "is_gz")
    val isGz: Int = 1,  // 是否压缩（1: 压缩）

) {
}
