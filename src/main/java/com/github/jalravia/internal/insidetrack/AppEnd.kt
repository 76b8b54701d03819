/*
 * Describes the "app_end" tracking event, tagged LogType.Batch and mapped by Moshi to end_time,
 * is_auto and is_gz. Every field has a default, and endTime takes the current epoch milliseconds
 * as a string when the object is built.
 */
package com.github.jalravia.internal.insidetrack

import androidx.annotation.Keep
import com.github.jalravia.annotation.LogType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tracking.Track as TrackEvent

@TrackEvent(md_eid = "app_end", md_etype = LogType.Batch)
@Keep
@JsonClass(generateAdapter = true)
data class AppEnd(
        @Json(name = "end_time")
        val endTime: String = System.currentTimeMillis().toString(),
        @Json(name = "is_auto")
        val isAuto: Boolean = true, // 是否自动触发
        @Json(name = "is_gz")
        val isGz: Int = 1,  // 是否压缩（1: 压缩）

        ) {
}
