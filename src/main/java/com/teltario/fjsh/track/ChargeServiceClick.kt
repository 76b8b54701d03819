/*
 * Declares a non-real-time charge_enter_service_click click event that carries no fields.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "charge_enter_service_click", md_etype = LogType.Click, isRealTime = false)
class ChargeServiceClick:ProguardKeep
