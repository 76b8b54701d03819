/*
 * Declares a real-time pay_recharge_result action on a UserTrack subclass; only product_id and
 * result are required, while other Strings default to empty, payment_type to 1 and coupon_id to 0.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "pay_recharge_result", md_etype = LogType.Action, isRealTime = true)
class ChargeResultTrack(val product_id: String, val manner: String = "", val result: String, val err_code: String = "", val err_info: String = "", val first_recharge: String = "", val recharge_path: String = "", val order: String = "", val gold: String = "", val payment_type: Int = 1, val coupon_id: Int = 0) : UserTrack()
