/*
 * Report-authorization show event with no fields, logged as a Visit with isRealTime false.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "report_authorization_show", md_etype = LogType.Visit)
class ReportAgreeAuthShowTrack : ProguardKeep
