/*
 * Describes the match_video_charge_pop_show visit event as a class with no properties, with
 * isRealTime set to false.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 匹配弹窗-曝光
 *
 */
@TrackEvent(
    md_eid = "match_video_charge_pop_show", md_etype = LogType.Visit,
    isRealTime = false
)
class MatchPriceTipShow : ProguardKeep
