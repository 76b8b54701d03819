/*
 * Declares a non-real-time recharge_activity_confirm_page_show visit event with no fields to fill.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "recharge_activity_confirm_page_show", md_etype = LogType.Visit, isRealTime = false)
class ChargeActShow : ProguardKeep
