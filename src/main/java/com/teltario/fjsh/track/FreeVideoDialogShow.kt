/*
 * Declares chat_video_guide_retain_show for the retain dialog; like its click counterpart, it
 * stores only to_uid and is typed Click.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

/**
 * 视频聊挽留显示
 */
@TrackEvent(
    isRealTime = false,
    md_eid = "chat_video_guide_retain_show",
    md_etype = LogType.Click
)
class FreeVideoDialogShow(
    val to_uid : Int,//目标用户ID
):ProguardKeep
