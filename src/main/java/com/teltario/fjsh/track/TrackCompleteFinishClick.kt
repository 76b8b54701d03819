package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 点击完成
 */
@TrackEvent(md_eid = "data_page_click", md_etype = LogType.Click, isRealTime = true)
class TrackCompleteFinishClick(val click_type: String, val is_succ: Int = 0) :
        ProguardKeep
