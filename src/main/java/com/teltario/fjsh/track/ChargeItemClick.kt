/*
 * Declares a real-time charge_event_page_click click event carrying a required product_id String.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "charge_event_page_click", md_etype = LogType.Click, isRealTime = true)
class ChargeItemClick(val product_id: String) : ProguardKeep
