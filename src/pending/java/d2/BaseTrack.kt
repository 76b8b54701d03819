package d2

import com.quavatro.ingkee.mechanism.track.Trackers

/**
 * Base of the timeline post tracks: the post and its author's uid, sent through Trackers.
 */
open class BaseTrack {
    var post_id: String = ""
    var create_uid: String = ""

    fun send() {
        Trackers.sendTrackData(this)
    }
}
