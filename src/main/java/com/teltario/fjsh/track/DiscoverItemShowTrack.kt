/*
 * Groups discovery-page item exposures into one action event; it is the only track in these files
 * with isRealTime set to true.
 */
package com.teltario.fjsh.track

import java.util.ArrayList

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = true,
    md_eid = "discovery_page_show",
    md_etype = LogType.Action
)
/**
 * infos starts as an empty mutable list, so callers can add items to it before the track is sent.
 */
class DiscoverItemShowTrack(
    val infos: MutableList<DiscoverItemData> = ArrayList()
): IDiscoverTracker
