/*
 * Declares the click event draw_entrance_click; position defaults to 0, so callers can build it
 * without arguments.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

/**
 * 点击取券记录入口
 *
 */
@TrackEvent(
    isRealTime = false,
    md_eid = "draw_entrance_click",
    md_etype = LogType.Click
)
class GetCouponEntryClick(val position : Int = 0): ProguardKeep
