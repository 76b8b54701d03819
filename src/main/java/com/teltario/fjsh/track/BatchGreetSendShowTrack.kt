/*
 * Declares a non-real-time batch_greet_page_show visit event implementing IDiscoverTracker, with
 * no fields.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "batch_greet_page_show", md_etype = LogType.Visit, isRealTime = false)
class BatchGreetSendShowTrack : IDiscoverTracker
