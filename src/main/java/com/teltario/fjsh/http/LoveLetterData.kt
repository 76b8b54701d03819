package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Description:情书信息
 */
data class LoveLetterData(
    @SerializedName("gift_id")
    val giftId: Int = 0,//礼物id
    @SerializedName("style_list")
    var styleList: List<LoveLetterStyleBean> = emptyList(),//信纸列表
    var selectedPrice: Int = 0,//选中的价格
    var selectedSvgaUrl: String = "",//svga路径
    var mindTextHasChange: Boolean = false//信件内容有变更
) : ProguardKeep
