/*
 * Quality event sent in real time for a matched link; uid, live and result are required, and type
 * defaults to 0.
 */
package com.teltario.fjsh.link.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "link_mic_matched",
        md_etype = LogType.Quality,
        isRealTime = true
)
class LinkMatchedTrack(
        val uid: Int,
        val live: String,
        val result: Int,
        val type: Int = 0
) : LinkTrack
