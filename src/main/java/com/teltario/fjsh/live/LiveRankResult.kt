/*
 * A ranking list together with the current user's own entry, curRank, both built from
 * LiveRankInfo.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class LiveRankResult(
    @SerializedName("rank_list")
    val rankList: List<LiveRankInfo>,//排名信息列表
    @SerializedName("cur_rank")
    val curRank: LiveRankInfo//用户自己排名信息
) : ProguardKeep
