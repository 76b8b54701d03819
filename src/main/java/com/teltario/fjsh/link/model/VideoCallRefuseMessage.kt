package com.teltario.fjsh.link.model

//拒绝视频互动邀请
class VideoCallRefuseMessage : LinkMessage(
    event = "video.call.reject",
    content = "对方拒绝了视频通话邀请",
)
