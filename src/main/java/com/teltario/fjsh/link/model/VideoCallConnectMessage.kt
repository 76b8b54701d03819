package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName

/**
 * 视频通话接通消息，带免费时长与服务器时间
 */
class VideoCallConnectMessage(
    @SerializedName("free_time") val freeTime: Int = 0,
    @SerializedName("server_time") val serverTime: Long = 0
): LinkMessage(event = "video.call.linked")
