/*
 * Describes the privacy_set_click click event, carrying click_type and click_status as Strings,
 * with isRealTime set to false.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(md_eid = "privacy_set_click", md_etype = LogType.Click, isRealTime = false)
class IpShowTrack(
    val click_type: String,
    val click_status: String
) : ProguardKeep
