/*
 * Quality event sent in real time for a link response; only result has no default, and live
 * defaults to the string "0" rather than empty.
 */
package com.teltario.fjsh.link.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "link_mic_response",
        md_etype = LogType.Quality,
        isRealTime = true
)
class LinkResponseTrack(
        val uid: Int = 0,
        val live: String = "0",
        val result: Int,
        val type: Int = 0
) : LinkTrack
