/*
 * Declares the click event signal_heartbeat_click with a mutable to_uid, which stays 0 unless set
 * before sending.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "signal_heartbeat_click", md_etype = LogType.Click)
class MsgNotifyDialogClick : ProguardKeep {
    var to_uid: Int = 0
}
