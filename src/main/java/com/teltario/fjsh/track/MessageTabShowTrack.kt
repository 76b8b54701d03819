/*
 * Describes the message_tab_show visit event with one required Int to_uid, and implements
 * IDiscoverTracker.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * Tab栏-曝光
 */
@TrackEvent(
    md_eid = "message_tab_show",
    md_etype = LogType.Visit,
    isRealTime = false
)
class MessageTabShowTrack(
    val to_uid: Int
) : IDiscoverTracker
