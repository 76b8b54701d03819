/*
 * Declares a non-real-time chat_background_entrance_click click event with a mutable pos that can
 * change before sending.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "chat_background_entrance_click", md_etype = LogType.Click, isRealTime = false)
class ChatBackgroundEnterTrack(var pos: Int) : ProguardKeep
