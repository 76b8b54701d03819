/*
 * Abstract base whose send passes the subclass instance itself to Trackers.sendTrackData.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers

abstract class UserTrack : ProguardKeep {
    fun send() = Trackers.sendTrackData(this)
}
