/*
 * Declares chat_video_guide_retain_click, one of four chat-video guide events in these files that
 * carry only the target user id to_uid.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

/**
 * 视频聊挽留点击
 */
@TrackEvent(
    isRealTime = false,
    md_eid = "chat_video_guide_retain_click",
    md_etype = LogType.Click
)
class FreeVideoDialogClick(
    val to_uid : Int,//目标用户ID
):ProguardKeep
