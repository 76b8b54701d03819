/*
 * Describes the match_video_guide_page_click click event, carrying one required Int click_type
 * whose codes the comment below lists.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 接待匹配-点击
 *
 * @param click_type 0–电话权限 1–呼叫日志
 */
@TrackEvent(
    md_eid = "match_video_guide_page_click", md_etype = LogType.Click,
    isRealTime = false
)
class MatchVideoClick(
    val click_type: Int,
) : ProguardKeep {
}
