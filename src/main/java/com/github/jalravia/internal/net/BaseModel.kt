/*
 * Holds a JSON error payload: a numeric code from dm_error and message text from error_msg.
 */
package com.github.jalravia.internal.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BaseModel(
    @Json(name = "dm_error")
    val errorCode: Int,
    @Json(name = "error_msg")
    val errorMsg: String
)
