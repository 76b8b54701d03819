/*
 * Records a click on the video gift guide as a non-real-time click event tied to one required gift
 * id.
 */
package com.teltario.fjsh.link.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
        md_eid = "video_gift_guide_click", md_etype = LogType.Click, isRealTime = false
)
data class VideoGiftGuideClick(
        /**
         * 礼物id
         */
        val gift_id: String
) : ProguardKeep
