package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 再次相遇-点击
 *
 */
@TrackEvent(md_eid = "see_again_click", md_etype = LogType.Click, isRealTime = false)
class MeetEntryClick : ProguardKeep
