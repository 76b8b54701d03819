/*
 * Records the click event official_link_click: track reduces a link to a route name through
 * RouterComponent.getPnameFromUrl, maps that name to a numeric type and then sends this object.
 */
package com.teltario.fjsh.track

import com.teltario.fjsh.RouterComponent
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "official_link_click", md_etype = LogType.Click)
class OfficialLinkClickTracker : ProguardKeep {

    var type: Int = 0

    /**
     * Matching is exact and case-sensitive, so goTaskCenter gives 5 but gotaskcenter falls to else
     * and gives 9; type is overwritten before every send.
     */
    fun track(link: String) {
        // Map the link's route name to the tracked link type
        type = when (RouterComponent.getPnameFromUrl(link)) {
            "videomatch" -> 0
            "audiomatch" -> 1
            "editinfo" -> 2
            "charge" -> 3
            "adddynamic" -> 4
            "goTaskCenter" -> 5
            "editquickreply" -> 6
            "onlinenotice" -> 7
            "uploadlog" -> 8
            else -> 9
        }
        Trackers.sendTrackData(this)
    }
}
