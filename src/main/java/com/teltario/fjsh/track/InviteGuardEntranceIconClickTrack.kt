/*
 * Defines invite_guard_entrance_icon_click, a non-real-time Click event.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

//精灵播放引导页面
//tid 守护的用户id
//path  0-头像刷新
//from_type  "当前页来源【0-房间私聊1-房间PK结束2-礼物详情3-房间公聊4-他人资料页5-排行榜中会员昵称】"
//stype 该用户守护会员类型【0-非守护会员用户1-柠檬会员2-榴莲会员】
@TrackEvent(
        md_eid = "invite_guard_entrance_icon_click",
        md_etype = LogType.Click,
        isRealTime = false
)
/**
 * Takes the same four Ints in the same order as GuardEntranceIconClickTrack: tid, path, from_type,
 * stype.
 */
class InviteGuardEntranceIconClickTrack(val tid: Int,val path: Int,val from_type:Int,val stype:Int) : ProguardKeep
