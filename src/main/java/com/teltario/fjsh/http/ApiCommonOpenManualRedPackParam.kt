/*
 * Request body that Gson serializes to a JSON object with a single redpack_id string.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName

data class ApiCommonOpenManualRedPackParam(
    @SerializedName("redpack_id")
    val redPackId: String,
)
