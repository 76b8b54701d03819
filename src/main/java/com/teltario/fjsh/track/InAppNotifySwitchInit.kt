/*
 * Defines msg_notice_switch_status, a non-real-time Action event carrying a single Int,
 * switch_status.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "msg_notice_switch_status",
        md_etype = LogType.Action,
        isRealTime = false
)
class InAppNotifySwitchInit(val switch_status:Int) : ProguardKeep
