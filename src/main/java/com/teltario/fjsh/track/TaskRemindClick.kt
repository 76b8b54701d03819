package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 每日任务点击
 *
 * @property mission_id 点击任务id
 */
@TrackEvent(isRealTime = false, md_eid = "mission_guide_click", md_etype = LogType.Click)
class TaskRemindClick(val mission_id: Int) : ProguardKeep
