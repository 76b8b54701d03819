/*
 * Upload reply in which dm_error and error_msg are required and non-null, while url may be absent
 * or null.
 */
package com.galleza.common.xolmedia.log.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UploadFileResponse(
    @Json(name = "dm_error")
    val dmError: Int,
    @Json(name = "error_msg")
    val errorMsg: String,
    val url: String?
)
