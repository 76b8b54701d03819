/*
 * Typed form of room.status. It carries the session id plus the popularity value, daily popularity
 * rank and online count, each mapped from its own JSON key.
 */
package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName

class LiveInfoMsg(
    @SerializedName("sessionId")
    val sessionId: String?,
    @SerializedName("popular_value")
    val popularValue: Int,
    @SerializedName("popular_daily_rank")
    val poplarDailyRank: Int,
    @SerializedName("online_count")
    val onlineCount: Int,
) : LinkMessage(type = "room.status")
