package com.galleza.common.apm.apmcore.model.uploadnetwork

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 上传文件接口响应体。
 */
@Keep
@JsonClass(generateAdapter = true)
data class UploadFileResponse(
    @Json(name = "dm_error")
    val dmError: Int,
    @Json(name = "error_msg")
    val errorMsg: String,
    val url: String
)
