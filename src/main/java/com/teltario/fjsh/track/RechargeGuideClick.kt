package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 聊天充值引导点击
 *
 * @property click_type 点击入口
 */
@TrackEvent(isRealTime = false, md_eid = "chat_recharge_guide_click", md_etype = LogType.Click)
class RechargeGuideClick(val click_type: Int) : ProguardKeep
