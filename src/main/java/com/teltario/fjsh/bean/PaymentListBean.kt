/*
 * Wraps the payment list response: balance, recharge tiers and discount info. Each of these is
 * nullable, so callers must handle absent fields.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class PaymentListBean(
        @SerializedName("balance") val balance: PaymentBalance?,
        @SerializedName("payments") val payments: List<PaymentBean>?,
        @SerializedName("discount_act") val discountInfo: DiscountInfo?
) : ProguardKeep
