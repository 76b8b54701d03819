/*
 * Declares a non-real-time call_back_click click event carrying two required Int values, tid and
 * type.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "call_back_click", md_etype = LogType.Click, isRealTime = false)
class CallBackClickTrack(val tid: Int, val type: Int) : ProguardKeep
