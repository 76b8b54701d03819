/*
 * Declares the non-real-time click event chat_somebody_click, which carries one integer tid that
 * defaults to 0.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "chat_somebody_click",
    md_etype = LogType.Click
)
class ChatSomebodyClickTrack(
    val tid: Int = 0
) : IDiscoverTracker
