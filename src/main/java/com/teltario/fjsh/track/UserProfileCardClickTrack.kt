/*
 * Data-only record for the data_card_click Click event, holding a single tid value.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "data_card_click",
        md_etype = LogType.Click,
        isRealTime = false)
class UserProfileCardClickTrack(val tid: Int) : ProguardKeep
