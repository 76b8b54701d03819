/*
 * Records a click on the live recommendation page. Only click_type and from are required, because
 * t_uid, live_id and protocol_id default to empty strings.
 */
package com.teltario.fjsh.live.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tm.TrackEvent

@TrackEvent(
    md_etype = tech.fenmeria.tracker.model.LogType.Click,
    md_eid = "live_recommend_page_click", /* 直播推荐 */
    isRealTime = false
)
/**
 * from has no default and comes after the defaulted strings. A caller that wants to skip those
 * strings must therefore pass from as a named argument.
 */
class LiveRecClick(
    /**
     * 按钮类型。1-视频，2-视频包含的商品，3-直播包含的商品，4-banner，5-关注，6-头像，7-商品中心，8-发布，
     * 9-发现，10—全部商品，11—底部商品中心，12—订单页内商品
     */
    val click_type: Int,
    val t_uid: String = "",   /* 点击或者关注对象的uid */
    val live_id: String = "",   /* 点击或者关注的房间ID */
    val protocol_id: String = "",   /* 如果点击的是banner，则记录banner id  播主id 商品id */
    val from: Int //点击来源。1-红人推荐，2-直播推荐流，3-发布，4-关注跳转，5-点击banner推荐直播
) : ProguardKeep
