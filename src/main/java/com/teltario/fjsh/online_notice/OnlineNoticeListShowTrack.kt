package com.teltario.fjsh.online_notice

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * Show event of the recently-online list: one entry per row on screen (written from its caller).
 */
@TrackEvent(
    md_eid = "online_notice_list_show",
    isRealTime = false,
    md_etype = LogType.Visit
)
class OnlineNoticeListShowTrack : ProguardKeep {
    val infos: MutableList<OnlineNoticeListTrackItem> = mutableListOf()
}

/**
 * One row of OnlineNoticeListShowTrack: the user's uid as text ("null" for rows without a user).
 */
class OnlineNoticeListTrackItem(val uid: String) : ProguardKeep
