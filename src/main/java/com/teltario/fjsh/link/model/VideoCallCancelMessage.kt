package com.teltario.fjsh.link.model

/**
 * 对方取消视频通话邀请
 */
class VideoCallCancelMessage: LinkMessage(event = "video.call.cancel", content = "对方取消了视频通话邀请")
