/*
 * Sign-in status response with the total count, an optional list of per-day settings and a
 * timestamp, plus a helper that reads the today flag.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiCommonSignStatusBean(
    var count: Int, //总签到数
    val setting: List<SignStatus>?,//签到信息列表
    @SerializedName(value = "today_sign")
    var todaySign: Int, //1表示今天已签，0表示未签
    val ts: Long
) : ProguardKeep {
    /**
     * Only 1 means signed today, so 0 or any other value returns false.
     */
    fun todaySign() = todaySign == 1
}
