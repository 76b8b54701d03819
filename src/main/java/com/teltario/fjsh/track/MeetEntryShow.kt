package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 再次相遇-曝光--私信列表
 *
 */
@TrackEvent(md_eid = "see_again_show", md_etype = LogType.Visit, isRealTime = false)
class MeetEntryShow : ProguardKeep
