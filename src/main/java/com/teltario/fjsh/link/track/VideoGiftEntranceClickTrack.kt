/*
 * Records a click on the video gift entrance as a non-real-time click event carrying the gift
 * panel tab id and a millisecond time, both defaulting to 0.
 */
package com.teltario.fjsh.link.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
        md_eid = "video_gift_entrance_click", md_etype = LogType.Click, isRealTime = false
)
data class VideoGiftEntranceClickTrack(
        /**
         *  送礼面板 tab_id
         */
        val tid: Int = 0,
        /**
         * 当前毫秒数
         */
        val time: Long = 0
) : ProguardKeep
