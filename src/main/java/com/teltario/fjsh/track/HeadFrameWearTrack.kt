package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 购买/使用头像框埋点
 */
@TrackEvent(
        md_eid = "head_frame_click",
        md_etype = LogType.Click,
        isRealTime = false
)
/**
 * result is an Int, so the listed codes 01 and 00 are held as 1 and 0.
 */
class HeadFrameWearTrack(var type:Int, var result: Int):ProguardKeep{
    /**
     * 用户操作
     * 1 购买
     * 2 佩戴
     * 3 卸下
     */
    /**
     * 01 购买成功
     * 00 购买失败
     * -1 使用
     * 10 佩戴
     */
}
