/*
 * Base class whose send method passes the instance itself to Trackers.sendTrackData.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers

abstract class AppTrack : ProguardKeep {
    fun send() {
        Trackers.sendTrackData(this)
    }
}
