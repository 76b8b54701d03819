/*
 * Declares a real-time charge_fail event, typed as a click, that carries no fields.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "charge_fail", md_etype = LogType.Click, isRealTime = true)
class ChargeFileClick : ProguardKeep
