/*
 * Action event wait_matching_overtime with uid and type, each defaulting to 0 when the caller
 * omits it.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "wait_matching_overtime",
        md_etype = LogType.Action,
        isRealTime = false)
class WaitMatchOverTimeTrack(val uid: Int = 0, val type: Int = 0) : ProguardKeep
