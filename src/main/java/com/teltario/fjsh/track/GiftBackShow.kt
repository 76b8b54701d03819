/*
 * Declares the fieldless visit event return_gift_page_show, the counterpart of the click event in
 * GiftBackClick.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "return_gift_page_show",
    md_etype = LogType.Visit
)
class GiftBackShow:ProguardKeep
