/*
 * Records an audience click in a room's popularity list. It carries the room id, the item code,
 * the other user's numeric id and a room id string kept for rank clicks.
 */
package com.teltario.fjsh.live.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tm.TrackEvent

@TrackEvent(
    md_etype = tech.fenmeria.tracker.model.LogType.Click,
    md_eid = "live_audience_popularity_list_click", /* 观众-人气榜单-点击 */
    isRealTime = false
)
class LivePopularClick(
    val live_id: String,   /* 直播间 ID */
    val click_type: Int, /* 点击ITEM类型。1-关注；2-聊天；3-个人页面点击；4-rank点击 */
    val t_uid: Int, /* 对方ID */
    val room_id: String /* for rank */
) : ProguardKeep
