/*
 * Click-free tracking event for the daily attendance popup being shown, carrying the page type.
 */
package com.teltario.fjsh

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "mission_daily_attendance_pop_show", md_etype = LogType.Visit)
class SignShow(val page_type: Int) : ProguardKeep
