package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 匹配弹窗-点击
 *
 * @param gender 0女 1男
 * @param set_charges 0未设置价格，1设置价格
 *
 */
@TrackEvent(
    md_eid = "match_video_pop_click", md_etype = LogType.Click,
    isRealTime = false
)
/**
 * Both values are required and use the 0/1 codes documented above.
 */
class MatchEntryClick(
    val gender: Int,
    val set_charges: Int,
) : ProguardKeep {
}
