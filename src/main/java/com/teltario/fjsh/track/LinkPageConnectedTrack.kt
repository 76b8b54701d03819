/*
 * Describes the conversation_succ action event, with isRealTime false, carrying a single Int type
 * that defaults to 0.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
    md_eid = "conversation_succ", md_etype = LogType.Action,
    isRealTime = false
)
class LinkPageConnectedTrack(
    /**
     * @param type 0-普通匹配 1-VIP匹配
     */
    val type: Int = 0
) : ProguardKeep {


}
