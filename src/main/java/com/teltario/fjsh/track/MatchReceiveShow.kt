/*
 * Describes the match_dispatch_pop_show visit event, which carries only the required Int to_uid
 * and is not flagged real-time.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 匹配弹窗-曝光
 *
 * @param to_uid 匹配的房主id
 *
 */
@TrackEvent(
    md_eid = "match_dispatch_pop_show", md_etype = LogType.Visit,
    isRealTime = false
)
class MatchReceiveShow(
    val to_uid: Int,
) : ProguardKeep {
}
