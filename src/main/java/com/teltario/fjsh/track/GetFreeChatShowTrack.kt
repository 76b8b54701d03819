/*
 * Declares the visit event new_gift_pop_show, which carries msg_num and video_num and is the
 * counterpart of GetFreeChatClickTrack.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "new_gift_pop_show",
    md_etype = LogType.Visit
)
class GetFreeChatShowTrack(val msg_num: Int, val video_num: Int) :ProguardKeep
