/*
 * Records the click event h5_link_click: track stores the given link in url and only then sends
 * this object, so each send carries the link just passed in.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "h5_link_click", md_etype = LogType.Click)
class OfficialH5LinkClickTracker : ProguardKeep {

    var url: String = ""

    fun track(link: String) {
        url = link
        Trackers.sendTrackData(this)
    }
}
