package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 匹配弹窗-点击
 *
 * @param is_choice 选择的金额uid
 * @param click_type 0–点击确认 1–点击取消
 *
 */
@TrackEvent(
    md_eid = "match_video_charge_pop_click", md_etype = LogType.Click,
    isRealTime = false
)
/**
 * Per the doc, is_choice is the chosen amount's id, not a yes/no flag.
 */
class MatchPriceTipClick(
    val is_choice: Int,
    val click_type: Int,
) : ProguardKeep
