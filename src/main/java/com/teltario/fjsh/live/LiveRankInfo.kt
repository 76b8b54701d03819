/*
 * One row of a ranking, giving its position and score with optional room and user details.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * The null defaults apply only when Kotlin code calls this constructor; Gson reads the keys
 * without running them.
 */
class LiveRankInfo(
    @SerializedName("rank")
    val rank: Int,//排名
    @SerializedName("score")
    val score: Float,//排名分数
    @SerializedName("room_info")
    val roomInfo: LiveRankRoomInfo? = null,//房间信息
    @SerializedName("user_info")
    val userInfo: LiveRankUserInfo? = null//用户信息
) : ProguardKeep
