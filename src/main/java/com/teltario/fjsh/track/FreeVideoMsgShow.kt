/*
 * Declares chat_video_guide_show, the partner of FreeVideoMsgClick, which holds only the target
 * user id and uses the Click type.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

/**
 * 视频聊邀请显示
 */
@TrackEvent(
    isRealTime = false,
    md_eid = "chat_video_guide_show",
    md_etype = LogType.Click
)
class FreeVideoMsgShow(
    val to_uid : Int,//目标用户ID
):ProguardKeep
