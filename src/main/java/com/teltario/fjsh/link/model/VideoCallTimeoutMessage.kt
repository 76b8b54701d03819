package com.teltario.fjsh.link.model

//视频互动频邀请过期
class VideoCallTimeoutMessage : LinkMessage(
    event = "video.call.timeout",
    content = "视频通话邀请已过期",
)
