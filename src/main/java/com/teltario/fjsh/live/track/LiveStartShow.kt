/*
 * Logs a visit to the start-live page, carrying only whether the user has agreed to the terms.
 */
package com.teltario.fjsh.live.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tm.TrackEvent

@TrackEvent(
    md_etype = tech.fenmeria.tracker.model.LogType.Visit,
    md_eid = "live_start_page_show", /* 直播开播页面渲染 */
    isRealTime = false
)
class LiveStartShow(
    val is_agree_deal: Int /* 是否同意协议。1-同意，2-不同意 */
) : ProguardKeep
