/*
 * Describes a single click in the live room's continue popup, carrying the room id and the popup
 * button's code.
 */
package com.teltario.fjsh.live.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tm.TrackEvent

@TrackEvent(
    md_etype = tech.fenmeria.tracker.model.LogType.Click,
    md_eid = "live_continue_popup_click", /* 直播内点击 */
    isRealTime = false
)
class ExitLiveClick(
    val live_id: String, /* 直播间 ID */
    val click_type: Int  //弹窗内点击类型。1-取消，2-确定
) : ProguardKeep
