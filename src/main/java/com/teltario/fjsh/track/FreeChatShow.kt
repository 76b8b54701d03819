/*
 * Declares the visit event free_chance_bubble_show, which records the target user, the page type,
 * and the free video and free message counts, all as integers.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "free_chance_bubble_show",
    md_etype = LogType.Visit
)
class FreeChatShow(
    val t_uid : Int,//  用户ID
    val page_type : Int,//页面类型
    val free_video : Int,//免费视频次数
    val free_chat : Int//免费消息次数
):ProguardKeep
