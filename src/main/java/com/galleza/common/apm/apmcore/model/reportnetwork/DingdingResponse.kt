/*
 * Holds a response's integer error code and message, read from the JSON keys "errcode" and
 * "errmsg".
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DingdingResponse(
    @Json(name = "errcode") val errCode: Int,
    @Json(name = "errmsg") val errMsg: String
)
