/*
 * Declares a non-real-time recharge_click click event on a UserTrack subclass; gold defaults to 0
 * and every String field defaults to empty.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "recharge_click", md_etype = LogType.Click, isRealTime = false)
class ChargeRechargeClickTrack(val recharge_path: String = "", val gold: Int = 0, val mode: String = "", val bill_id: String = "", val product_id: String = "") : UserTrack()
