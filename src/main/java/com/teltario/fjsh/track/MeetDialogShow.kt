package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 再次相遇-曝光--弹窗
 *
 */
@TrackEvent(md_eid = "see_again_page_show", md_etype = LogType.Visit, isRealTime = false)
class MeetDialogShow(val infos: List<Int>) :
    ProguardKeep
