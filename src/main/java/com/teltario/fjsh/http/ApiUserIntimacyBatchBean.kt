/*
 * Batch intimacy reply with an error code and message, plus an optional list of per-user items
 * that defaults to null.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserIntimacyBatchBean(
    @SerializedName("dm_error")
    val errorCode: Int,
    @SerializedName("error_msg")
    val errorMsg: String,
    val data: List<ApiUserIntimacyBatchItemBean>? = null
) : ProguardKeep
