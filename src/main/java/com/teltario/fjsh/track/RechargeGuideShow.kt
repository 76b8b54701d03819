package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 聊天充值引导展示
 *
 * @property show_type 展示内容
 */
@TrackEvent(isRealTime = false, md_eid = "chat_recharge_guide_show", md_etype = LogType.Visit)
class RechargeGuideShow(val show_type: Int) : ProguardKeep
