/*
 * Declares the click event free_chance_bubble_click, which records the target user, the page type
 * and which button was tapped, each as an integer.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "free_chance_bubble_click",
    md_etype = LogType.Click
)
class FreeChatClick(
    val t_uid : Int,//用户ID
    val page_type : Int,//页面类型
    val click_type : Int //点击按钮类型
):ProguardKeep
