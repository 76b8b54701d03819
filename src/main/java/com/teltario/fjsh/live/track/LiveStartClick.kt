/*
 * Records a click on the start-live page. It carries the button code and the agreement flag, and
 * final_share_channel defaults to empty when not given.
 */
package com.teltario.fjsh.live.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tm.TrackEvent

@TrackEvent(
    md_etype = tech.fenmeria.tracker.model.LogType.Click,
    md_eid = "live_start_page_click", /* 直播开播1 */
    isRealTime = false
)
class LiveStartClick(
    val click_type: Int,   /* 按钮类型。1-同意协议，2-开始直播 */
    val is_agree_deal: Int,
    val final_share_channel: String = ""
) : ProguardKeep
