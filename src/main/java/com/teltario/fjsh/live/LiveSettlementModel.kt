/*
 * Summary figures for one period, used as the week and month data of LiveSettlementResult.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class LiveSettlementModel(
    @SerializedName("time")
    val time: String?,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("days")
    val days: Int,//连续天数
    @SerializedName("silvers")
    val silvers: Int//直播奖励
) : ProguardKeep
