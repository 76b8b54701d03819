package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * A confession's prices in coins: commonPrice for type 1, specialPrice for type 2.
 */
data class ApiPricesBean(
    @SerializedName("common_price")
    val commonPrice: Int = 0,
    @SerializedName("special_price")
    val specialPrice: Int = 0,
) : ProguardKeep
