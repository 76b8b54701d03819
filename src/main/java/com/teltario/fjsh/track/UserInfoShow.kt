/*
 * Data-only record for the personal_home_page_show Visit event, carrying owner_id and from.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "personal_home_page_show",
        md_etype = LogType.Visit,
        isRealTime = false)
class UserInfoShow(val owner_id: Int, val from: Int) : ProguardKeep
