/*
 * Declares chat_video_guide_click for the video chat invite, which carries only to_uid and is
 * typed Click like the retain events.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

/**
 * 视频聊邀请点击
 */
@TrackEvent(
    isRealTime = false,
    md_eid = "chat_video_guide_click",
    md_etype = LogType.Click
)
class FreeVideoMsgClick(
    val to_uid : Int,//目标用户ID
):ProguardKeep
