/*
 * Defines invite_guard_entrance_show, a non-real-time Action event whose tid, path and stype
 * mirror GuardEntranceShowTrack; the body is empty.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 精灵播放引导页面  曝光
 * 埋点逻辑:
 * 1. 个人资料页面
 * 2. 排行榜,勾引公聊,公聊点击头像
 */
@TrackEvent(
        md_eid = "invite_guard_entrance_show",
        md_etype = LogType.Action,
        isRealTime = false
)
class InviteGuardEntranceShowTrack(val tid: Int,val path: Int,val stype:Int):ProguardKeep{
    //stype    该用户守护会员类型【0-非守护会员用户1-柠檬会员2-榴莲会员】
}
