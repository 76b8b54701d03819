package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 完善信息弹窗
 *
 */
@TrackEvent(md_eid = "data_page_show", md_etype = LogType.Action, isRealTime = true)
class TrackCompleteInfoShow(val from_type: Int) : ProguardKeep
