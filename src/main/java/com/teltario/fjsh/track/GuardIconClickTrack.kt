/*
 * Defines guard_icon_click, a Click event not sent in real time.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/*
 *  当前页入口图标点击
 *  tid 守护的用户id
 *  type "入口类型【0-对他点击1-勾引2-抱抱】"
 *  from_type  "当前页来源【0-房间私聊1-房间PK结束2-礼物详情3-房间公聊4-他人资料页5-排行榜中会员昵称】"
 *  stype 该用户守护会员类型【0-非守护会员用户1-柠檬会员2-榴莲会员】
 */
@TrackEvent(
        md_eid = "guard_icon_click",
        md_etype = LogType.Click,
        isRealTime = false
)
/**
 * Order is tid, from_type, type, stype, with no path; all are Int, so swapped positional arguments
 * still compile.
 */
class GuardIconClickTrack(val tid: Int,val from_type:Int,val type: Int,val stype:Int) : ProguardKeep
