/*
 * Carries the user's coin count and whether they have ever paid, defaulting to zero and false.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class PaymentBalance(
        //金币个数
        val gold: Int = 0,
        //是否支付过
        @SerializedName("have_charged")
        val haveCharged: Boolean = false
) : ProguardKeep
