package com.teltario.fjsh.link.model

//拒绝视频互动邀请
class VideoCallRefuseMessage : LinkMessage(
    event = "video.call.reject",
    result = "对方拒绝了视频通话邀请",
)
