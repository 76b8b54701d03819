/*
 * Click event match_video_backend_pop_click with the same two fields as VideoPageClick: click_type
 * and duration.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "match_video_backend_pop_click",
        md_etype = LogType.Click,
        isRealTime = false)
class VideoPagePopClick(val click_type: String, val duration: Long) : ProguardKeep
