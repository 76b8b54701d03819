/*
 * Gson model of the "video.call" end event. Every branch of the from switch yields empty content,
 * so no end reason adds text.
 */
package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName

//視頻聊界面結束提示
data class VideoEndMessage(
    @SerializedName("from") val from: String = "",
    @SerializedName("liveId") val liveId: String = "",
) : LinkMessage(
    event = "video.call",
    // 各结束原因目前均不附加提示文本
    content = when (from) {
        "CheckHeartBeatTimeout.20" -> ""
        "CheckHeartBeatTimeout.30" -> ""
        "match_clean_room" -> ""
        "match_timeout" -> ""
        "match_anther_leave_room" -> ""
        "match_anther_offline" -> ""
        else -> ""
    },
) {

    // A true result makes onMessageArrival drop the message when its live id differs.
    override fun check() = true
}
