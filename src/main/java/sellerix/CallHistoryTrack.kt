package sellerix

import com.quavatro.ingkee.mechanism.track.Trackers

/** Sends a call-history event (entry shown, entry clicked) through the app's tracker. */
fun sendCallHistoryTrack(track: Any) {
    Trackers.sendTrackData(track)
}
