package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 点击抽奖按键
 *
 * @property position 抽奖位置
 */
@TrackEvent(isRealTime = false, md_eid = "luck_draw_click", md_etype = LogType.Click)
class StartGetCouponClick(val position: Int = 0) : ProguardKeep
