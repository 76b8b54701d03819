/*
 * Generic response envelope read from the dm_error, error_msg and data JSON keys; data may be
 * null.
 */
package com.galleza.common.apm.apmcore.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkResponseModel<Data>(
    @Json(name = "dm_error") val dmError: Int,
    @Json(name = "error_msg") val errorMsg: String,
    @Json(name = "data") val data: Data?
)
