/*
 * Report-authorization click event; click_type is a var, so it can be changed after construction
 * and before sending.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "report_authorization_click", md_etype = LogType.Click)
class ReportAgreeAuthClickTrack(var click_type: Int) : ProguardKeep
