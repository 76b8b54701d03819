package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 设置展示事件
 */
@TrackEvent(isRealTime = false, md_eid = "setting_page_show", md_etype = LogType.Visit)
class SettingShow : ProguardKeep
