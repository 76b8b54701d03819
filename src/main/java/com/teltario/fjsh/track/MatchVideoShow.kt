/*
 * Describes the match_video_guide_page_show visit event, which, unlike its click counterpart,
 * carries a required Int to_uid.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 接待匹配-曝光
 *
 */
@TrackEvent(
    md_eid = "match_video_guide_page_show", md_etype = LogType.Visit,
    isRealTime = false
)
class MatchVideoShow(
    val to_uid: Int,
) : ProguardKeep {
}
