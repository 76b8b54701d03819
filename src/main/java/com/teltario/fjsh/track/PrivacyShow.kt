package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 隐私政策弹窗展示
 */
@TrackEvent(isRealTime = false, md_eid = "personal_information_protection_pop_show", md_etype = LogType.Visit)
class PrivacyShow : ProguardKeep
