/*
 * Declares the click event new_gift_pop_click with the integers msg_num and video_num, the same
 * fields as GetFreeChatShowTrack for the same popup.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "new_gift_pop_click",
    md_etype = LogType.Click
)
class GetFreeChatClickTrack(val msg_num: Int, val video_num: Int) :ProguardKeep
