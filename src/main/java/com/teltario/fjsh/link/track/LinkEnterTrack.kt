/*
 * Quality event sent in real time on entering a link room; uid, live and result must be passed,
 * while type defaults to 0.
 */
package com.teltario.fjsh.link.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "link_mic_enter_room",
        md_etype = LogType.Quality,
        isRealTime = true
)
class LinkEnterTrack(
        val uid: Int,
        val live: String,
        val result: Int,
        val type: Int = 0
) : LinkTrack
