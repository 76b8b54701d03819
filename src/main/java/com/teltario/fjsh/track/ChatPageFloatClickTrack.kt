/*
 * Declares a non-real-time chat_page_float_click click event carrying two required Int values, tid
 * and type.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "chat_page_float_click", md_etype = LogType.Click, isRealTime = false)
class ChatPageFloatClickTrack(val tid: Int, val type: Int) : ProguardKeep
