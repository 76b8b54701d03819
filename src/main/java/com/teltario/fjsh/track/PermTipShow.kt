/*
 * Declares the non-real-time event system_permission_guide_show, logged as LogType.Click, carrying
 * page_type as its field.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "system_permission_guide_show", md_etype = LogType.Click)
class PermTipShow(val page_type: Int) : ProguardKeep
