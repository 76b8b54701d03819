/*
 * Describes the match_dispatch_pop_click click event with two required Int fields: the target
 * to_uid and the chosen click_type code.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 匹配弹窗-点击
 *
 * @param click_type 0–取消 1–呼叫 2–提高收益 3–拒绝
 *
 */
@TrackEvent(
    md_eid = "match_dispatch_pop_click", md_etype = LogType.Click,
    isRealTime = false
)
class MatchReceiveClick(
    val to_uid: Int,
    val click_type: Int,
) : ProguardKeep {
}
