/*
 * Defines chat_page_show, tagged as an Action rather than a Visit, not real-time, carrying tid and
 * from.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * IM消息页面曝光
 */
@TrackEvent(
        md_eid = "chat_page_show",
        md_etype = LogType.Action,
        isRealTime = false
)
class IMMessageListShowTrack(val tid: Int,val from:Int) : ProguardKeep
