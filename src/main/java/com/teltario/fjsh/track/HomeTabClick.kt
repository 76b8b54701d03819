/*
 * Defines home_page_tab_click, a Click event not sent in real time, carrying one Int, click_type.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 首页tab点击
 */
@TrackEvent(
        md_eid = "home_page_tab_click",
        md_etype = LogType.Click,
        isRealTime = false
)
class HomeTabClick(val click_type: Int) : ProguardKeep{
   //0-全部，1-在线，2-预约，3-新人，4-标签
}
