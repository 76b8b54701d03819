package com.teltario.fjsh.link.model

import com.teltario.fjsh.link.service.Link
import com.google.gson.annotations.SerializedName

//双人视频互动
data class VideoCallLinkMessage(
    @SerializedName("liveid") val live: String = "0",//视频互动链接房间id
    @SerializedName("slot") val slot: Int = 1,
    @SerializedName("remaining_time") val timer: Int = 300,
    @SerializedName("link_users") val users: List<Link> = listOf(),
    @SerializedName("hide_float_btn") val hideFloatBtn: Boolean = false,//是否隐藏悬浮按钮
) : LinkMessage(event = "video.call.info")
