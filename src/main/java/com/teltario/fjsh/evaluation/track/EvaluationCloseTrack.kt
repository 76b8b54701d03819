/*
 * Tracking event for the evaluation page closing: sendData stores tid, path and reason, then hands
 * this same object to Trackers.
 */
package com.teltario.fjsh.evaluation.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(md_eid = "evaluate_page_close", md_etype = LogType.Action, isRealTime = false)
class EvaluationCloseTrack: ProguardKeep {
    var tid: String = ""
    var path: String = ""
    var reason: String = ""

    /**
     * Each call overwrites the fields, so a reused instance reports only the latest values.
     */
    fun sendData(tid: String, path: String, reason: String) {
        this.tid = tid
        this.path = path
        this.reason = reason
        Trackers.sendTrackData(this)
    }
}
