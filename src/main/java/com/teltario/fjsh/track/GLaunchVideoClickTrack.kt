/*
 * Declares the launch_video_click event with the integers tid and path, the same two fields that
 * DrawPageShowTrack carries.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "launch_video_click",
    md_etype = LogType.Click
)
class GLaunchVideoClickTrack(
    val tid: Int, val path:Int
) : ProguardKeep
