/*
 * Click event match_video_waiting_page_click carrying click_type text and a duration. Both are
 * required at construction.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "match_video_waiting_page_click",
        md_etype = LogType.Click,
        isRealTime = false)
class VideoPageClick(val click_type: String, val duration: Long) : ProguardKeep
