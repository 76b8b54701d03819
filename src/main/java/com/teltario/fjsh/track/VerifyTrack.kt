/*
 * Abstract base whose send passes the concrete subclass object to Trackers.sendTrackData, just as
 * UserTrack does.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers

abstract class VerifyTrack : ProguardKeep {

    fun send() = Trackers.sendTrackData(this)
}
