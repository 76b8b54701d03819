/*
 * Records the gift panel tab being shown as a non-real-time action event, with the tab id and
 * millisecond time both defaulting to 0.
 */
package com.teltario.fjsh.link.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
        md_eid = "video_gift_tab_show", md_etype = LogType.Action, isRealTime = false
)
data class VideoGiftTabShowTrack(
        /**
         * 送礼面板 tab_id
         */
        val tid: Int = 0,
        /**
         * 当前毫秒数
         */
        val time: Long = 0
) : ProguardKeep
