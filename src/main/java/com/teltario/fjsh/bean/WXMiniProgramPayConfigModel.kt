package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 微信小程序支付配置模型
 */
data class WXMiniProgramPayConfigModel(
    /**
     * 微信小程序ID
     */
    @SerializedName("origin_id") val originId: String,

    /**
     * 页面路径
     */
    @SerializedName("path") val path: String,
) : ProguardKeep
