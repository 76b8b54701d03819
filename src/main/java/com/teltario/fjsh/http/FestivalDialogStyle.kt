/*
 * Gson model for a dialog's style: image URLs, default text, price colours, and the female and
 * male price objects.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Only discountPriceColor is nullable. The Kotlin defaults apply to constructor calls, but Gson
 * can skip the constructor when parsing, so a missing key may still leave null.
 */
data class FestivalDialogStyle(
    @SerializedName("tab_url")
    val tabUrl: List<String> = listOf(),
    @SerializedName("bg_url")
    val bgUrl: String = "",
    @SerializedName("btn_url")
    val btnUrl: String = "",
    @SerializedName("default_content")
    val defaultContent: String = "愿你被这个世界温柔以待,对生活永远保持热爱~",
    @SerializedName("price_color")
    val priceColor: String = "#94A3FE",
    @SerializedName("discount_price_color")
    val discountPriceColor: String?,
    @SerializedName("female_confession_price")//女生
    val femalePrice: ApiPricesBean,
    @SerializedName("male_confession_price")
    val malePrice: ApiPricesBean//男生
    ) : ProguardKeep
