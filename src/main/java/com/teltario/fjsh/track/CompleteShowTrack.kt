/*
 * Declares the fieldless visit event improve_information_pop_show, the Visit-typed counterpart of
 * CompleteClickTrack with the same non-real-time setting.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "improve_information_pop_show",
    md_etype = LogType.Visit
)
class CompleteShowTrack: ProguardKeep
