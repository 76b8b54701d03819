/*
 * Declares the fieldless click event backstage_function_close; it sets isRealTime to false and has
 * only its annotation and the ProguardKeep marker.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "backstage_function_close",
    md_etype = LogType.Click
)
class CloseAppHoldTrack : ProguardKeep
