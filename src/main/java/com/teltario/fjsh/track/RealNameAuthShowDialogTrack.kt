/*
 * Real-name authentication pop-up show event carrying uid and path, logged as an Action with
 * isRealTime false.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "authentication_pop_show", md_etype = LogType.Action)
class RealNameAuthShowDialogTrack(val uid: Int, val path: Int): ProguardKeep{
}
