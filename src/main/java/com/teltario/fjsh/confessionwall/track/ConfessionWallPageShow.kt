/*
 * Declares a non-real-time Visit tracking event for the confession wall page with one page_type
 * field.
 */
package com.teltario.fjsh.confessionwall.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "confession_wall_page_show",
    md_etype = LogType.Visit,
)
class ConfessionWallPageShow : ProguardKeep {
    /**
     * Stays "0" unless a caller assigns it.
     */
    var page_type = "0"
}
