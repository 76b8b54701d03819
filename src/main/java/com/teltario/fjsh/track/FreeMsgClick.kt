/*
 * Declares free_msg_giveaway_click with one integer free_count, typed as Visit like FreeMsgShow.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "free_msg_giveaway_click",
    md_etype = LogType.Visit
)
class FreeMsgClick(
    val free_count: Int
) : ProguardKeep
