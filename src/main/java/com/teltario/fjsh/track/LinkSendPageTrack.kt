/*
 * Describes the send_waiting_page_show action event; its only field, the Int type, defaults to 0,
 * and isRealTime is false.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
    md_eid = "send_waiting_page_show", md_etype = LogType.Action,
    isRealTime = false
)
class LinkSendPageTrack(
    /**
     * @param type 0-普通匹配 1-VIP匹配
     */
    val type: Int = 0
) : ProguardKeep
