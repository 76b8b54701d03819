/*
 * Reports a click in the greeting column as a non-real-time click event; sendData stores tid, then
 * hands the whole object to Trackers.
 */
package com.teltario.fjsh.track.forMatchEnd

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "greeting_column_click", md_etype = LogType.Click)
class GreetingItemClickedTrack :
    ProguardKeep {
    var tid: String = ""

    fun sendData(tid: String) {
        this.tid = tid
        Trackers.sendTrackData(this)
    }
}
