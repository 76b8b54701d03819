/*
 * Declares the click event post_chat_click extending BaseTrack; tap starts at -1, outside the
 * companion constants 1 to 3, until a caller sets it.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import d2.BaseTrack
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "post_chat_click", md_etype = LogType.Click)
class PostChatClickTrack : BaseTrack(), ProguardKeep {
    var tap: Int = -1

    companion object {
        const val POST_CHAT_CLICK_FROM_RECOMMEND = 1
        const val POST_CHAT_CLICK_FROM_POST = 2
        const val POST_CHAT_CLICK_FROM_USER_LIST = 3
    }
}
