/*
 * Describes the conversation_accept_click click event; both Int fields, type and click_type,
 * default to 0 when omitted.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
    md_eid = "conversation_accept_click", md_etype = LogType.Click,
    isRealTime = false
)
class LinkAnswerClickTrack(
    val type: Int = 0,
    val click_type: Int = 0
) : ProguardKeep {
}
