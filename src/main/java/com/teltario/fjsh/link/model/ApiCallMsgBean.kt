/*
 * Call reply read with Gson field names; limitValue defaults to 0.5 and callType to 1 in the
 * constructor.
 */
package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiCallMsgBean(
    val success: Int,
    @SerializedName("fail_msg")
    val failMsg: String,
    @SerializedName("limit_value")
    val limitValue: Float = 0.5f,
    @SerializedName("call_type")
    val callType: Int = 1
) :
    ProguardKeep
