package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * freeGiftImg reads the free_gift_img key.
 */
data class FreeGiftInfoBean(
    @SerializedName("free_gift_before_gold")
    val freeGiftBeforeGold: Int,
    @SerializedName("free_gift_img")
    val freeGiftImg:String,
    @SerializedName("free_gift_name")
    val freeGiftName:String,
    @SerializedName("free_gift_text")
    val freeGiftText:String,
) : ProguardKeep
