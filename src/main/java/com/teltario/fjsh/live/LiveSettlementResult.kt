/*
 * Results of one finished broadcast: duration, reward, streak days, heat and new follows, plus
 * optional week and month summaries.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * The streak key here is day, while LiveSettlementModel reads days, so the two keys cannot be
 * swapped.
 */
class LiveSettlementResult(
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("silvers")
    val silvers: Int,//本场奖励
    @SerializedName("day")
    val day: Int,//连续直播天数
    @SerializedName("uv")
    val uv: Int,//本场直播热度
    @SerializedName("follow")
    val follow: Int,//新增关注
    @SerializedName("week_data")
    val weekData: LiveSettlementModel?,
    @SerializedName("month_data")
    val monthData: LiveSettlementModel?
) : ProguardKeep
