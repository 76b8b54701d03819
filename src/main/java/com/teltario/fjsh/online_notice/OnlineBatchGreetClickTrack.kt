package com.teltario.fjsh.online_notice

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * Click event of the recently-online page (written from its caller).
 */
@TrackEvent(
    md_eid = "online_batch_greet_click",
    isRealTime = false,
    md_etype = LogType.Click
)
class OnlineBatchGreetClickTrack(val uids: List<Int>) : ProguardKeep
