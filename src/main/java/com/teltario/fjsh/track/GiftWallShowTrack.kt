package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 *  送礼物界面弹起
 *  from:选择礼物触发
 *  1:评论送礼
 *  2:动态送礼
 *  3:点赞送礼
 *  4:聊天送礼
 *  5:表情送礼
 *  6:评论列表送礼
 *  7:点赞列表送礼
 *  is_ask:"是否是表白卡【0-否】【1-是】"
 */
@TrackEvent(
        md_eid = "gift_post_show",
        md_etype = LogType.Visit,
        isRealTime = false
)
/**
 * is_ask is a 0/1 Int flag rather than a Boolean; from takes codes 1 to 7.
 */
class GiftWallShowTrack(private val from: Int, private val is_ask: Int):ProguardKeep
