/*
 * Declares a real-time registration_retention_pop_click click event whose click_type is a String
 * rather than an Int.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "registration_retention_pop_click", md_etype = LogType.Click, isRealTime = true)
class CTipClick(val click_type: String) : ProguardKeep
