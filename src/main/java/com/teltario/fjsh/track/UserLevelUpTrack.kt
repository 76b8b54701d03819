/*
 * Visit event user_level_up carrying up_id, with client defaulting to "android". Like
 * UserLevelClickTrack, it implements IUpdateTracker.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * ****************************************************************
 *
 * 用户等级埋点
 */

@TrackEvent(
    md_eid = "user_level_up",
    md_etype = LogType.Visit,
    isRealTime = false
)
class UserLevelUpTrack(
    val up_id: Int,
    val client: String = "android"
) : IUpdateTracker
