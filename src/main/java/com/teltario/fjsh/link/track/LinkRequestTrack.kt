/*
 * Quality event sent in real time for a link request; every field has a default, so it can be
 * built with no arguments, and live defaults to "0".
 */
package com.teltario.fjsh.link.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "link_mic_request",
        md_etype = LogType.Quality,
        isRealTime = true
)
class LinkRequestTrack(
        val uid: Int = 0,
        val live: String = "0",
        val result: Int = 0,
        val type: Int = 0
) : LinkTrack
