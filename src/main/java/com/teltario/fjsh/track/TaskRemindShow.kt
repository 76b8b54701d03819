package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 每日任务展示
 *
 * @property mission_id 展示任务id
 */
@TrackEvent(isRealTime = false, md_eid = "mission_guide_show", md_etype = LogType.Visit)
class TaskRemindShow(val mission_id: Int) : ProguardKeep
