/*
 * Describes the "app_start" tracking event, tagged LogType.Batch with isRealTime set. mod and
 * isFirst have no defaults and must be given, and isFirst is serialized as "first_start". starTime
 * defaults to the current epoch milliseconds as a string under "start_time".
 */
package com.github.jalravia.internal.insidetrack

import androidx.annotation.Keep
import com.github.jalravia.annotation.LogType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tracking.Track as TrackEvent

@TrackEvent(md_eid = "app_start", md_etype = LogType.Batch, isRealTime = true)
@Keep
@JsonClass(generateAdapter = true)
data class AppStartUp(
    /**
     * 进入应用的模块名
     */
    @Json(name = "mod")
    val mod: String,
    /**
     * 是否是首次进入
     */
    @Json(name = "first_start")
    val isFirst: String,
    @Json(name = "start_time")
    val starTime: String = System.currentTimeMillis().toString(),
    @Json(name = "is_auto")
    val isAuto: Boolean = true, // 是否自动触发
    @Json(name = "is_gz")
    val isGz: Int = 1,  // 是否压缩（1: 压缩）
) {
}
