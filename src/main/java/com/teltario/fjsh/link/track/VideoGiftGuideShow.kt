/*
 * Records the video gift guide being shown, as a non-real-time visit event carrying one required
 * gift id.
 */
package com.teltario.fjsh.link.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
        md_eid = "video_gift_guide_show", md_etype = LogType.Visit, isRealTime = false
)
data class VideoGiftGuideShow(
        /**
         * 礼物id
         */
        val gift_id: String
) : ProguardKeep
