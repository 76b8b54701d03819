/*
 * Tracking event for the sign-in success dialog being shown; page_type is 0 to 4.
 */
package com.teltario.fjsh

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "mission_daily_attendance_succ_show", md_etype = LogType.Visit)
class SignSucShow(val page_type: Int) : ProguardKeep
