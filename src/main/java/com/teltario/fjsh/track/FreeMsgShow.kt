/*
 * Declares free_msg_giveaway_show, a Visit event that holds a single integer free_count.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "free_msg_giveaway_show",
    md_etype = LogType.Visit
)
class FreeMsgShow(
    val free_count: Int
) : ProguardKeep
