package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 唤起第三方支付
 *
 * @property manner 充值方式
 * @property charge_id 充值id
 */
@TrackEvent(isRealTime = true, md_eid = "charge_start", md_etype = LogType.Click)
class StartChargeClick(val manner: String = "", val charge_id: Int = 0) : ProguardKeep
