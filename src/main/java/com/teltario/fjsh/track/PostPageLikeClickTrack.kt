/*
 * Declares the click event post_page_like_click extending BaseTrack; result starts at -1 until set
 * to a companion constant, 1 for like or 2 for dislike.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import d2.BaseTrack
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "post_page_like_click", md_etype = LogType.Click)
class PostPageLikeClickTrack : BaseTrack(), ProguardKeep {
    var result: Int = -1

    companion object {
        const val POST_CLICK_FROM_LIKE = 1
        const val POST_CLICK_FROM_DISLIKE = 2
    }
}
