/*
 * Declares a non-real-time Click tracking event, id confession_wall_page_click, carrying a
 * page_type string.
 */
package com.teltario.fjsh.confessionwall.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "confession_wall_page_click",
    md_etype = LogType.Click,
)
class ConfessionWallSendGiftClick : ProguardKeep {
    /**
     * Stays "0" unless a caller assigns it.
     */
    var page_type = "0"
}
