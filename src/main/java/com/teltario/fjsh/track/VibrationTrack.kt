/*
 * Click event msg_shake_switch_status carrying one integer, switch_status, supplied by whoever
 * constructs it.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "msg_shake_switch_status",
        md_etype = LogType.Click,
        isRealTime = false)
class VibrationTrack(val switch_status: Int) : ProguardKeep
