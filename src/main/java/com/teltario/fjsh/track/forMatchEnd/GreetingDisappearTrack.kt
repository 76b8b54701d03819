/*
 * Reports the closing of the greeting column as a non-real-time action event; sendData copies tid
 * and reason into the fields before handing this object to Trackers.
 */
package com.teltario.fjsh.track.forMatchEnd

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "greeting_column_close", md_etype = LogType.Action)
class GreetingDisappearTrack :
    ProguardKeep {
    var tid: String = ""
    var reason: String = ""

    fun sendData(tid: String, reason: String) {
        this.tid = tid
        this.reason = reason
        Trackers.sendTrackData(this)
    }
}
