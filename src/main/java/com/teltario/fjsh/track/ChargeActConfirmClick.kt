/*
 * Declares a non-real-time recharge_activity_confirm_page_click click event with no fields to fill
 * in.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "recharge_activity_confirm_page_click", md_etype = LogType.Click, isRealTime = false)
class ChargeActConfirmClick : ProguardKeep
