/*
 * Declares the non-real-time action event home_page_location_acquire_switch_status, carrying one
 * integer switch_status field.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "home_page_location_acquire_switch_status", md_etype = LogType.Action)
class PermLocation(val switch_status: Int) : ProguardKeep
