/*
 * Extension that hands any ICallHistoryTrack straight to Trackers.sendTrackData.
 */
package app.sellerix

import com.teltario.fjsh.callhistory.track.ICallHistoryTrack
import com.quavatro.ingkee.mechanism.track.Trackers

fun ICallHistoryTrack.sendCallHistoryTrack() {
    Trackers.sendTrackData(this)
}
