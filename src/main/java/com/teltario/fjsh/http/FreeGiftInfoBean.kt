package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * The property FreeGiftImg starts with a capital letter, but its JSON key is still free_gift_img.
 */
data class FreeGiftInfoBean(
    @SerializedName("free_gift_before_gold")
    val freeGiftBeforeGold: Int,
    @SerializedName("free_gift_img")
    val FreeGiftImg:String,
    @SerializedName("free_gift_name")
    val freeGiftName:String,
    @SerializedName("free_gift_text")
    val freeGiftText:String,
) : ProguardKeep
