/*
 * Tracking event for a tap in the sign-in success dialog; click_type is 0, 1 or 2 there.
 */
package com.teltario.fjsh

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "mission_daily_attendance_succ_click", md_etype = LogType.Click)
class SignSucClick(val click_type: Int) : ProguardKeep
