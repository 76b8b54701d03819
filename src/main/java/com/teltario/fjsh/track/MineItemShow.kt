/*
 * Describes the my_page_show visit event as a class without properties, with isRealTime set to
 * false.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 主页面-曝光
 *
 */
@TrackEvent(
    md_eid = "my_page_show",
    md_etype = LogType.Visit,
    isRealTime = false
)
class MineItemShow : ProguardKeep
