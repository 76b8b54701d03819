/*
 * Defines intimate_users_click, a non-real-time Click event with no fields, typed as
 * IDiscoverTracker.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 亲密入口点击
 */
@TrackEvent(
        md_eid = "intimate_users_click",
        md_etype = LogType.Click,
        isRealTime = false)
class IntimateListEntryClickTrack : IDiscoverTracker
