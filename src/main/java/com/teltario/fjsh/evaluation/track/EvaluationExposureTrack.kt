/*
 * Tracking event for the evaluation page being shown: sendData fills tid and path, then passes the
 * object to Trackers.
 */
package com.teltario.fjsh.evaluation.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(md_eid = "evaluate_page_show", md_etype = LogType.Action, isRealTime = false)
class EvaluationExposureTrack: ProguardKeep {
    var tid: String = ""
    var path: String = ""

    /**
     * The fields are set before sendTrackData because the tracker receives this same object.
     */
    fun sendData(tid: String, path: String) {
        this.tid = tid
        this.path = path
        Trackers.sendTrackData(this)
    }
}
