package com.teltario.fjsh.view

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * A gift sent from a profile: the gift, its count and the profile's tracking fields.
 */
@TrackEvent(
    isRealTime = false,
    md_eid = "send_gift",
    md_etype = LogType.Click
)
class NormalSendGiftTrackerHandler(
    val gift_id: Int,
    val gift_name: String,
    val count: Int,
    val extra: Map<String?, Any>
) : ProguardKeep
