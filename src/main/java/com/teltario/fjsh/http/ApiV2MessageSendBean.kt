/*
 * Gson response to sending a message, with an error code, an optional error text, Int refresh and
 * show_rp_animate flags, and a nullable gift animation string.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiV2MessageSendBean(
    @SerializedName("dm_error") val errorCode: Int,
    @SerializedName("error_msg") val errorMsg: String?,
    @SerializedName("refresh") val refresh: Int,
    @SerializedName("show_rp_animate") val showRpAnimate: Int,
    @SerializedName("send_gift_animate") val showTeaseGiftAnimate: String?
) : ProguardKeep
