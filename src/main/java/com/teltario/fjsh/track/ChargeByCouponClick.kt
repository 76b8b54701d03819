/*
 * Declares a non-real-time snap_up_click click event with position, gold, price, discount and
 * discount_price, each an Int defaulting to 0.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "snap_up_click", md_etype = LogType.Click, isRealTime = false)
class ChargeByCouponClick(val position: Int = 0, val gold: Int = 0, val price: Int = 0, val discount: Int = 0, val discount_price: Int = 0) : ProguardKeep
