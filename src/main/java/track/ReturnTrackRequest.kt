package track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * Reports that the user came back into the app through a LinkedME link ("rep_track" action);
 * return_from is the link's "return_from" control parameter.
 */
@TrackEvent(isRealTime = false, md_eid = "return_track", md_etype = LogType.Action)
class ReturnTrackRequest(
    val return_from: String
) : ProguardKeep {

    fun send() {
        Trackers.sendTrackData(this)
    }
}
