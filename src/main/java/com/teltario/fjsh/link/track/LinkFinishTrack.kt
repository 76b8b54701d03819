/*
 * Quality event sent in real time when a link finishes, with the enter event's fields plus a from
 * string that defaults to empty.
 */
package com.teltario.fjsh.link.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "link_mic_finish",
        md_etype = LogType.Quality,
        isRealTime = true
)
class LinkFinishTrack(
        val uid: Int,
        val live: String,
        val result: Int,
        val type: Int = 0,
        val from: String = ""
) : LinkTrack {
    /**
     * Fixed Chinese reason texts for a hang-up: by the user, when link time runs out, on closing
     * the floating window, or on an incoming call.
     */
    companion object {
        const val REASON_INITIATIVE = "用户主动挂断"
        const val REASON_TIMEOUT = "连麦时间结束挂断"
        const val REASON_CLOSE_FLOAT = "关闭悬浮窗"
        const val REASON_INCOMING_CALL = "有电话呼入挂断"
    }
}
