package com.teltario.fjsh.live.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tm.TrackEvent

@TrackEvent(
    md_etype = tech.fenmeria.tracker.model.LogType.Click,
    md_eid = "live_main_page_click", /* 直播内点击 */
    isRealTime = false
)
/**
 * is_fans uses 1/2, not 1/0, for yes/no; click_type codes 1 to 21 are already assigned.
 */
class LiveClick(
    val role: Int,         /* 用户身份 */
    val live_id: String,   /* 直播间 ID */
    val is_fans: Int,      /* 是否是粉丝。1-是粉丝，2-不是粉丝 */
    val from: Int,         /* 点击来源 */
    val click_type: Int    /* 按钮类型。1-红包，2-排行榜，3-礼物横幅 4-礼物特效，5-喜欢，6-分享礼物横幅，7-分享礼物特效，8-关闭，9-查看粉丝，10-关注，11-取消关注，12-聊天，13-礼物，14--游戏，15--分享游戏，16--通知，17--视频聊天，18-更多   19-topic  20--start game  21-直播间内列表商品点击*/
) : ProguardKeep
