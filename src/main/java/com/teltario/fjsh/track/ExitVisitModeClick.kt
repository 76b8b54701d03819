/*
 * Declares the click event browse_mode_pop_click_unregistered, which records which button was
 * pressed through the integer click_type.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "browse_mode_pop_click_unregistered",
    md_etype = LogType.Click
)
class ExitVisitModeClick(
    val click_type: Int
):ProguardKeep
