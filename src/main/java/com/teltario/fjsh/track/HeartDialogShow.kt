/*
 * Defines heartbeat_pop_show, a Visit event not sent in real time, with no fields.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "heartbeat_pop_show",
        md_etype = LogType.Visit,
        isRealTime = false
)
class HeartDialogShow : ProguardKeep{
}
