/*
 * Field-less Visit event match_video_waiting_page_show, paired with the VideoPageClick click
 * event.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "match_video_waiting_page_show",
        md_etype = LogType.Visit,
        isRealTime = false)
class VideoPageShow : ProguardKeep
