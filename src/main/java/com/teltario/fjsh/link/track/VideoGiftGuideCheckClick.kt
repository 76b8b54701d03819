/*
 * Records a click on the video gift guide pop-up as a non-real-time action event; gift_id and
 * click_type have no defaults and must be given.
 */
package com.teltario.fjsh.link.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
        md_eid = "video_gift_guide_pop_click", md_etype = LogType.Action, isRealTime = false
)
data class VideoGiftGuideCheckClick(
        /**
         * 礼物id
         */
        val gift_id: String,
        /**
         * 点击类型
         */
        val click_type: String
) : ProguardKeep
