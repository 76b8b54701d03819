/*
 * Defines msg_set_click, a non-real-time Click event whose click_type and click_status are both
 * Strings, not Ints.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "msg_set_click",
        md_etype = LogType.Click,
        isRealTime = false
)
class InAppNotifySwitch(val click_type: String, val click_status:String) : ProguardKeep
