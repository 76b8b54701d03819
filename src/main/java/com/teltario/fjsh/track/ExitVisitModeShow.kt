/*
 * Declares the visit event browse_mode_pop_unregistered for the browse-mode popup, which carries a
 * single integer from_type.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "browse_mode_pop_unregistered",
    md_etype = LogType.Visit
)
class ExitVisitModeShow(
    val from_type :Int
): ProguardKeep
