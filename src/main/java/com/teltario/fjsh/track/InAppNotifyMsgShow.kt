/*
 * Defines msg_notice_show, a non-real-time Action event carrying t_uid and msg_id, both as
 * Strings.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "msg_notice_show",
        md_etype = LogType.Action,
        isRealTime = false
)
class InAppNotifyMsgShow(val t_uid: String, val msg_id:String) : ProguardKeep
