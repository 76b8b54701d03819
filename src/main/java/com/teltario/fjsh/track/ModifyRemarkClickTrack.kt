package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 打开备注弹窗
 *
 */
@TrackEvent(md_eid = "modify_remarks_click", md_etype = LogType.Click, isRealTime = false)
class ModifyRemarkClickTrack(
    val tid: Int,
    val position: Int
) : ProguardKeep
