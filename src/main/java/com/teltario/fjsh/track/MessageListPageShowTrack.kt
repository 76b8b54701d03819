/*
 * Describes the message_page_show visit event; is_fold is an Int rather than a Boolean, so callers
 * pass a number.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 消息列表-曝光
 *
 * @param is_fold 是否折叠
 *
 */
@TrackEvent(
    md_eid = "message_page_show",
    md_etype = LogType.Visit,
    isRealTime = false
)
class MessageListPageShowTrack(
    val is_fold: Int
) : IDiscoverTracker {
}
