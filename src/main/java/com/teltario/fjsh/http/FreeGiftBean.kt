/*
 * Gson model of a free-gift reply, holding an error code string, an error message, and an optional
 * gift read from the gifts key.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.bean.GiftBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * giftBean defaults to null, so readers must handle an absent gift.
 */
data class FreeGiftBean(
    @SerializedName("dm_error")
    val dmError: String,
    @SerializedName("error_msg")
    val errorMsg: String,
    @SerializedName("gifts")
    val giftBean: GiftBean?=null,
) : ProguardKeep
