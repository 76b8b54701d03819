/*
 * Defines into_write_off_calm_period, a non-real-time Action event with no fields, implementing
 * ProguardKeep directly.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

//进入人工注销的冷静期曝光点击
@TrackEvent(
    md_eid = "into_write_off_calm_period",
    md_etype = LogType.Action,
    isRealTime = false
)
class IntoWriteOffCalmPeriodTrack : ProguardKeep
