/*
 * Describes the conversation_send_click click event with a single Int type field that defaults to
 * 0 when not passed.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
    md_eid = "conversation_send_click", md_etype = LogType.Click,
    isRealTime = false
)
class LinkSendClickTrack(
    /**
     * @param type 0-普通匹配 1-VIP匹配
     */
    val type: Int = 0
) : ProguardKeep {

}
