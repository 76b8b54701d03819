/*
 * Declares the fieldless click event improve_information_pop_click; it has no properties, so only
 * the annotation's id and type describe it.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "improve_information_pop_click",
    md_etype = LogType.Click
)
class CompleteClickTrack: ProguardKeep
