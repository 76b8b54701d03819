/*
 * Defines gold_short_page_show, a Click event not sent in real time, carrying tid and path.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "gold_short_page_show",
        md_etype = LogType.Click,
        isRealTime = false
)
class GoldShortPageShowTrack(val tid: Int,val path: Int):ProguardKeep
