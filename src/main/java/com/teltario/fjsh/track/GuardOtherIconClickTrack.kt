/*
 * Defines guard_other_icon_click, a Click event not sent in real time, carrying tid, path,
 * from_type and stype as Ints.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 左右滑动精灵播放页
 * path   1-侧滑个人资料2-侧滑推荐3-精灵5侧滑舞台页6-精灵私聊页
 *
 */
@TrackEvent(
        md_eid = "guard_other_icon_click",
        md_etype = LogType.Click,
        isRealTime = false
)
class GuardOtherIconClickTrack(val tid: Int, val path: Int,val from_type:Int,val stype:Int) : ProguardKeep
