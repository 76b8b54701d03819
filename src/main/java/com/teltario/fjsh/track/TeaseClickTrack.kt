/*
 * Strike-up click event: sendData stores tid, replaces the string type with a code from transform,
 * then passes this object to Trackers.sendTrackData.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "strikeup_click", md_etype = LogType.Click)
class TeaseClickTrack : ProguardKeep {

    var type: Int = 0
    var tid: String = ""

    fun sendData(tid: String, type: String) {
        this.tid = tid
        this.type = transform(type)
        Trackers.sendTrackData(this)
    }

    /**
     * 设置埋点类型参数
     */
    fun transform(type: String): Int {
        // For example, "15", "24" and "25" all give 1, "26" gives 3, and any unlisted string,
        // including empty, gives 4.
        return when (type) {
            "9" -> 0
            "14", "15" -> 1
            "24" -> 1
            "25" -> 1
            "26" -> 3
            else -> 4
        }
    }
}
