/*
 * Describes one IM gift tip configuration parsed by Gson, including a nested GiftBean. letters and
 * gift are nullable, so callers must check them for null before use.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.bean.GiftBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * count is read from the reply_count key, so its Kotlin name differs from the JSON field.
 */
data class ImGiftTipConfig(
    @SerializedName("id")
    val id: Int,
    @SerializedName("reply_count")
    val count: Int,
    @SerializedName("letters")
    val letters: String?,
    @SerializedName("letters_stay")
    val lettersStay: Int,
    @SerializedName("icon_stay")
    val iconStay: Int,
    @SerializedName("gift")
    val gift: GiftBean?
) : ProguardKeep
