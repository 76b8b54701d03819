/*
 * Recharge order returned by the server, carrying the order id, first-charge flag, signature data
 * and a raw pay_info JSON string. toPayReq parses that string into WechatPayInfo and copies its
 * fields onto a WeChat SDK PayReq. Any parse failure yields null instead of an exception.
 */
package com.teltario.fjsh.bean

import com.teltario.fjsh.util.getGson
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.tencent.mm.opensdk.modelpay.PayReq
import logging.Logger2 as Logger
import tech.fenmeria.config.InkeConfig

/**
 * 充值订单
 */
data class PaymentOrder(
    var order: String,
    @SerializedName("pay_info")
    val wechatPayJson: String?,
    var is_first_charge: Boolean,
    var sign_data: String,
) : ProguardKeep {
    /**
     * 微信支付信息
     */
    class WechatPayInfo(
        val appid: String,
        val partnerid: String,
        val prepayid: String,
        @SerializedName("package")
        val packageStr: String,
        val noncestr: String,
        val timestamp: String,
        val sign: String
    ) : ProguardKeep

    /**
     * 转换为微信支付请求，解析失败时返回 null
     */
    fun toPayReq(): PayReq? {
        // A missing pay_info is parsed as an empty string, so a null result from the parser leads
        // to a null PayReq below.
        val json = wechatPayJson ?: ""
        val payInfo: WechatPayInfo? = try {
            getGson().fromJson(json, WechatPayInfo::class.java)
        } catch (e: java.lang.Exception) {
            // Malformed JSON is logged only in the test flavor.
            if (InkeConfig.isTestFlavor) {
                Logger.log(e.toString())
            }
            null
        }
        // The JSON key package lands in packageValue.
        return payInfo?.let {
            PayReq().apply {
                appId = it.appid
                partnerId = it.partnerid
                prepayId = it.prepayid
                packageValue = it.packageStr
                nonceStr = it.noncestr
                timeStamp = it.timestamp
                sign = it.sign
            }
        }
    }
}
