/*
 * Declares the click event post_click extending BaseTrack; entry starts at -1, outside the
 * companion constants 1 and 2, until set.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import d2.BaseTrack
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "post_click", md_etype = LogType.Click)
class PostClickTrack : BaseTrack(), ProguardKeep {
    var entry: Int = -1

    companion object {
        const val POST_CLICK_FROM_RECOMMEND = 1
        const val POST_CLICK_FROM_USER_PAGE = 2
    }
}
