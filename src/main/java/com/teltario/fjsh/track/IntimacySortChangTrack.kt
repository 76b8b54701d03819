/*
 * Defines intimate_sequence_switch, a non-real-time Action event; type defaults to 0 when omitted.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 亲密切换排序方式
 */
@TrackEvent(
    md_eid = "intimate_sequence_switch",
    md_etype = LogType.Action,
    isRealTime = false)
class IntimacySortChangTrack(val type: Int = 0) : IDiscoverTracker
