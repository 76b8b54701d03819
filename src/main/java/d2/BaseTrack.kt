package d2

import com.quavatro.ingkee.mechanism.track.Trackers
import com.teltario.fjsh.bean.TimelinePost

/**
 * Base of the timeline post tracks: the post and its author's uid, sent through Trackers.
 */
open class BaseTrack {
    var post_id: String = ""
    var create_uid: String = ""

    /** Takes the post id and its author's uid from the given post (left as they are without one). */
    fun bind(post: TimelinePost) {
        val bean = post.post ?: return
        post_id = bean.postId
        create_uid = bean.uid.toString()
    }

    fun send() {
        Trackers.sendTrackData(this)
    }
}
