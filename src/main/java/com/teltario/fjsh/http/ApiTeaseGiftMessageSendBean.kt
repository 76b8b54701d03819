/*
 * Gson maps this response from the JSON keys dm_error, error_msg, refresh, show_rp_animate and
 * send_gift_animate onto Kotlin properties with different names.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * No property has a default, so building one in code needs all five values.
 */
data class ApiTeaseGiftMessageSendBean(
        @SerializedName("dm_error")
        val errorCode: Int,
        @SerializedName("error_msg")
        val errorMsg: String,
        @SerializedName("refresh")
        val refresh: Int,
        @SerializedName("show_rp_animate")
        val showRpAnimate: Int,
        @SerializedName("send_gift_animate")
        val sendGiftAnimate: String
) : ProguardKeep
