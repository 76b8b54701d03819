package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 男性用户收入开关
 */
data class ManIncomeSwitch(
    @SerializedName("switch_status")
    val switch: Int
) :ProguardKeep{

}
