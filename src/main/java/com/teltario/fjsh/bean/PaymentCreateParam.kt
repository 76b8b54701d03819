package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 统一下单参数
 */
data class PaymentCreateParam(
        val channel: Int = 0,
        //充值档ID
        val charge_id: Int,
        val manner: String,
        val wx_sign: String,
        val extend_act: String,
        val extend_data: String,
        val coupon_id: Int = 0
) : ProguardKeep
