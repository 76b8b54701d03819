/*
 * Click tracking event for submitting an evaluation: sendData records tid, path, a good/bad type
 * and the content, then sends this object.
 */
package com.teltario.fjsh.evaluation.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(md_eid = "evaluate_page_click", md_etype = LogType.Click, isRealTime = false)
class EvaluationSummitTrack: ProguardKeep {
    var tid: String = ""
    var path: String = ""
    var type: String = ""
    var content: String = ""

    fun sendData(tid: String, path: String, isGood: Boolean, content: String) {
        this.tid = tid
        this.path = path
        // A good evaluation maps to type "0" and a bad one to "1", so isGood = false sends "1".
        this.type = if (isGood) "0" else "1"
        this.content = content
        Trackers.sendTrackData(this)
    }
}
