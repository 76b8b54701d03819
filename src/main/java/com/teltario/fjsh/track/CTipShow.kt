/*
 * Declares a real-time registration_retention_pop_show visit event that carries no fields at all.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "registration_retention_pop_show", md_etype = LogType.Visit, isRealTime = true)
class CTipShow : ProguardKeep
