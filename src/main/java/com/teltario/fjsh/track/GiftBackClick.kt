/*
 * Declares the fieldless click event return_gift_page_click, which goes with GiftBackShow for the
 * same page.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "return_gift_page_click",
    md_etype = LogType.Click
)
class GiftBackClick: ProguardKeep
