/*
 * Describes the message_list_del_all_message action event, carrying a required Int target_uid and
 * implementing IDiscoverTracker.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
    md_eid = "message_list_del_all_message",
    md_etype = LogType.Action,
    isRealTime = false
)
class MessageListDelAllMessageTracker(
    val target_uid: Int
) : IDiscoverTracker
