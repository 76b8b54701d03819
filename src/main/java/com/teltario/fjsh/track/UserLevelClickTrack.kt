/*
 * Click event user_level_click carrying up_id and type. Client defaults to "android" unless the
 * caller passes another value.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
    md_eid = "user_level_click",
    md_etype = LogType.Click,
    isRealTime = false
)
/**
 * 用户信息等级标签点击量
 *
 */
class UserLevelClickTrack(
    val up_id: Int,
    val type: String,
    val client: String = "android"
) : IUpdateTracker
