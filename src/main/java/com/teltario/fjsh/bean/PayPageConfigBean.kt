/*
 * Holds the pay page setup: whether it applies, the default pay way and the allowed pay ways. The
 * companion object holds the pay way codes for WeChat and Alipay.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class PayPageConfigBean(
        // 是否生效支付页配置：true 生效，false 不生效， 默认false
        @SerializedName("is_effect")
        val isEffect: Boolean = false,
        // 默认支付方式 ：wechat 或 wexin 微信，alipay 支付宝
        @SerializedName("default_pay_way")
        val defaultPayWay: String = PAY_WAY_WEIXIN2,
        // 支持的支付方式列表 wechat 微信，alipay 支付宝
        @SerializedName("pay_way_list")
        val payWayList: List<String> = listOf()
):ProguardKeep{
        companion object{
                const val PAY_WAY_WEIXIN = "wechat"

                const val PAY_WAY_WEIXIN2 = "wexin"

                const val PAY_WAY_ALIPAY = "alipay"

                /**
                 * Both WeChat spellings match, so "wechat" and the default "wexin" each return
                 * true, while "alipay" returns false.
                 */
                fun isWeChatWay(way:String):Boolean{
                        return way == PAY_WAY_WEIXIN || way == PAY_WAY_WEIXIN2
                }
        }
}
