package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "heartbeat_pop_click",
        md_etype = LogType.Click,
        isRealTime = false
)
class HeartDialogClick : ProguardKeep{
    /**
     * click_type is a String that stays "0", meaning close, unless reassigned after construction.
     */
    var click_type: String = "0"
    //0,关闭 1，库荷印月 red_value 为 水晶数量 2：充值礼包 red_value :5000金币 3 跳转钱包界面
}
