/*
 * Generic response envelope pairing an error code and message with a payload of type Data.
 */
package com.galleza.common.xolmedia.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, )
data class NetworkResponseModel<Data>(
        @Json(name = "dm_error") val dmError: Int,
        @Json(name = "error_msg") val errorMsg: String,
        @Json(name = "data") val data: Data)
