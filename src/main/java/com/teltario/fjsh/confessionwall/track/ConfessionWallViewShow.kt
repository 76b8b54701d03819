/*
 * Declares a non-real-time Visit tracking event for the confession wall pop-up, with no fields.
 */
package com.teltario.fjsh.confessionwall.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "confession_wall_pop_show",
    md_etype = LogType.Visit,
)
class ConfessionWallViewShow : ProguardKeep
