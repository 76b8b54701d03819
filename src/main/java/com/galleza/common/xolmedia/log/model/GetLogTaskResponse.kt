/*
 * Holds the app name, user id and task id read from the JSON keys app_name, user_id and task_id,
 * each of which may be null.
 */
package com.galleza.common.xolmedia.log.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetLogTaskResponse(
    @Json(name = "app_name")
    val appName: String?,
    @Json(name = "user_id")
    val userId: Long?,
    @Json(name = "task_id")
    val taskId: Long?,
)
