/*
 * Defines app_tab_click, a Click event not sent in real time.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 主界面tab点击
 */
@TrackEvent(
        md_eid = "app_tab_click",
        md_etype = LogType.Click,
        isRealTime = false
)
/**
 * is_show defaults to -1, so HomeBottomTabClick(0) carries click_type 0 and is_show -1.
 */
class HomeBottomTabClick(val click_type:Int,val is_show:Int = -1) : ProguardKeep{
    //点击（只埋消息心灵）0为消息，1为心灵，2为秀场，4为动态
    //是否显示“礼物墙icon【0-不显示】【1-显示】
}
