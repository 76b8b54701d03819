/*
 * Declares the non-real-time action event preserve_remarks_show, carrying a single integer tid as
 * its field.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "preserve_remarks_show", md_etype = LogType.Action)
class PreserveRemarksShowTrack(
    val tid: Int
) : ProguardKeep
