package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 隐私政策弹窗点击
 *
 * @property click_type 点击操作
 */
@TrackEvent(isRealTime = false, md_eid = "personal_information_protection_pop_click", md_etype = LogType.Click)
class PrivacyClick(val click_type: String) : ProguardKeep
