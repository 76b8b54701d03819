/*
 * Holds Gson-mapped payment launch settings, with companion constants for the launch types.
 * isWXMiniProgramPay reads the WeChat route from payScene.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class PayConfigModel(
        val jump_type: Int,
        val jump_url: String,
        val alert_delay_time: Int,
        @SerializedName("pay_scene")
        val payScene: Int // 调起微信支付的方式：0-支付SDK，1-调起微信小程序

): ProguardKeep {
    companion object {
        //调起支付：调用app原生sdk进行支付
        const val TYPE_NATIVE = 0

        //调起支付：通过内置浏览器进行跳转
        const val TYPE_INNER_BROWSER = 11
        //调起支付：通过外部浏览器进行跳转
        const val TYPE_OUTER_BROWSER = 12
    }

    //是否调起微信小程序进行支付
    fun isWXMiniProgramPay(): Boolean {
        // Only 1 means the mini program route; 0 or any other value means the SDK path.
        return payScene == 1
    }
}
