/*
 * Declares the draw_send_click event with three required integers, tid, type and result, none of
 * which has a default value.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "draw_send_click",
    md_etype = LogType.Click
)
class DrawSendClickTrack(
    val tid: Int,
    val type: Int,
    val result: Int
) : ProguardKeep
