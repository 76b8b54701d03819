/*
 * Logs a visit to the live recommendation page. It records whether the rolling banner was shown,
 * the entry source, and one LiveRecTrackInfo for each rendered host and room.
 */
package com.teltario.fjsh.live.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tm.TrackEvent

/**
 * 渲染的
直播推荐主页相关情况。在没有关注的情况下为空，或者关注后无任何播主在播的情况下为全部为空。
 */
@TrackEvent(
    md_etype = tech.fenmeria.tracker.model.LogType.Visit,
    md_eid = "live_recommend_page_show", /* 直播推荐1 */
    isRealTime = false
)
class LiveRecShow(
    val is_show_rolling_banner: Int, /* 是否展现推荐轮播图信息。1-展示，2-不展示 */
    val from: Int, /* 点击来源。1-底tab，2-热门推荐流 */
    val infos: List<LiveRecTrackInfo>,  //LiveRecTrackInfo 点击参数的list。
) : ProguardKeep
