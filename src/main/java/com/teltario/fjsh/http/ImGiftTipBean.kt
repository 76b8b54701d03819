package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * IM提示礼物对象
 */
data class ImGiftTipBean(

    @SerializedName("limit_hour")
    val limitHorus: Int,

    @SerializedName("configs")
    val configs: List<ImGiftTipConfig>?

) : ProguardKeep
