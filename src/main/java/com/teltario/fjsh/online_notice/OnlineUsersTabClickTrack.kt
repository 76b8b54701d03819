/*
 * Marks a field-less tracker click event, logged as a non-real-time click entry.
 */
package com.teltario.fjsh.online_notice

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
    md_eid = "online_male_user_click",
    isRealTime = false,
    md_etype = LogType.Click
)
class OnlineUsersTabClickTrack : ProguardKeep {

}
