/*
 * Declares the draw_page_show event, which is typed as Click and carries the integers tid and
 * path, both given at construction.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "draw_page_show",
    md_etype = LogType.Click
)
class DrawPageShowTrack(
    val tid: Int,
    val path:Int
) : ProguardKeep
