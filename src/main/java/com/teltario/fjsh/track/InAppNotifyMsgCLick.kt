/*
 * Defines msg_notice_click, a non-real-time Click event; t_uid is a String here, click_type an
 * Int.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "msg_notice_click",
        md_etype = LogType.Click,
        isRealTime = false
)
class InAppNotifyMsgCLick(val click_type: Int, val t_uid: String) : ProguardKeep
