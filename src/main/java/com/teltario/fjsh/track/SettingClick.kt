package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 设置点击事件
 *
 * @property click_tab 点击操作
 */
@TrackEvent(isRealTime = false, md_eid = "setting_page_click", md_etype = LogType.Click)
class SettingClick(val click_tab: String) : ProguardKeep
