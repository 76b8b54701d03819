package tracker

import com.quavatro.ingkee.mechanism.track.Trackers
import com.teltario.fjsh.track.IDiscoverTracker

/** Sends this event through the app's tracker. */
fun IDiscoverTracker.eventTrack() {
    Trackers.sendTrackData(this)
}
