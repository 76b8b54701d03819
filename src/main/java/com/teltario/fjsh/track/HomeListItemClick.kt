/*
 * Defines home_page_user_list_click, a non-real-time Click event; tab may be null, unlike t_uid
 * and click_type.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "home_page_user_list_click",
        md_etype = LogType.Click,
        isRealTime = false
)
class HomeListItemClick(val t_uid: Int,val tab:String?,val click_type:Int) : ProguardKeep{
}
