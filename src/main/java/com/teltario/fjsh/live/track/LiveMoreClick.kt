/*
 * Describes a click in the host's "more" panel during a live broadcast, as a click event with the
 * room id and the chosen option's code.
 */
package com.teltario.fjsh.live.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tm.TrackEvent

@TrackEvent(
    md_etype = tech.fenmeria.tracker.model.LogType.Click,
    md_eid = "live_anchor_main_page_more_click", /* 主播直播内-更多点击 */
    isRealTime = false
)
class LiveMoreClick(
    val live_id: String, /* 直播间 ID */
    val click_type: Int //点击类型。1-商品选择，2-关闭麦克风，3-关闭摄像头，4-翻转摄像头  5-大眼，6-美颜，7-滤镜，8-横屏，9-关闭直播
) : ProguardKeep
