package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 支付提醒参数
 */
class PayAlertParam(/**
                      * 支付渠道
                      */
        val manner: String = "",
        /**
                      * 充值档ID
                      */
        val charge_id: Int = 0, /**
                      * 订单号
                      */
        val order: String = ""
) : ProguardKeep
