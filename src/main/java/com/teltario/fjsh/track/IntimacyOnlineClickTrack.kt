/*
 * Defines intimate_user_online_click, a non-real-time Click event; type defaults to 1 when
 * omitted.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 亲密点击在线用户
 */
@TrackEvent(
    md_eid = "intimate_user_online_click",
    md_etype = LogType.Click,
    isRealTime = false)
class IntimacyOnlineClickTrack(val type: Int = 1) : IDiscoverTracker
