/*
 * Declares a non-real-time batch_greet_click click event implementing IDiscoverTracker, with no
 * fields.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "batch_greet_click", md_etype = LogType.Click, isRealTime = false)
class BatchGreetEntryClickTrack : IDiscoverTracker
