/*
 * Declares a non-real-time return_visit_click click event implementing IDiscoverTracker, with
 * position defaulting to 0.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "return_visit_click", md_etype = LogType.Click, isRealTime = false)
class AutoChatBackClickTrack(val position: Int = 0) : IDiscoverTracker
