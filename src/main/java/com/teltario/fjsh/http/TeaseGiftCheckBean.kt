/*
 * Wraps the single integer read from the JSON key need_pay_price.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class TeaseGiftCheckBean(
    @SerializedName("need_pay_price") val needPayPrice: Int
) : ProguardKeep
