/*
 * Declares the non-real-time click event xl_system_permission_guide_click, carrying page_type and
 * click_type integers as its fields.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "xl_system_permission_guide_click", md_etype = LogType.Click)
class PermTipClick(val page_type: Int, val click_type: Int) : ProguardKeep
