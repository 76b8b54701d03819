package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 再次相遇-点击-打开弹窗
 *
 */
@TrackEvent(md_eid = "see_again_page_click", md_etype = LogType.Visit, isRealTime = false)
class MeetDialogClick(val to_uid: Int) :
    ProguardKeep
