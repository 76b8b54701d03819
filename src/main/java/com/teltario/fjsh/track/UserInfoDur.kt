/*
 * Data-only record for the personal_home_page_duration Action event, carrying owner_id, from and
 * duration. It declares no send method.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "personal_home_page_duration",
        md_etype = LogType.Action,
        isRealTime = false)
class UserInfoDur(val owner_id: Int,
        val from: Int,
        val duration: Long) : ProguardKeep
