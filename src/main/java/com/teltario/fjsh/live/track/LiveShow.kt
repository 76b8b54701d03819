package com.teltario.fjsh.live.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tm.TrackEvent

@TrackEvent(
    md_etype = tech.fenmeria.tracker.model.LogType.Visit,
    md_eid = "live_main_page_show", /* 直播主页渲染率 */
    isRealTime = false
)
/**
 * from codes 1 to 17 are their own table: 1 means publish here, but influencer recommendation in
 * LiveRecClick.
 */
class LiveShow(
    val role: Int,   /* 用户身份。1 主播，2 观众 */
    val live_id: String, /* 直播间 ID */
    val is_fans: Int,     /* 是否是粉丝。1-是粉丝，2-不是粉丝 */
    val is_show_banner: Int,  /* 封面图是否展示。1-展示，2-不展示 */
    val from: Int   /* 点击来源。1-发布，2-底tab，3-关注，4-红人推荐，5-热门，6-通知，7--视频聊天，8--热门推荐流，9-互推  10- topic  11-首页 游戏推荐  12-个人资料页找出同款  13-美妆  14-逛街  15-购物车  16-订单列表   17-直播 */
) : ProguardKeep
