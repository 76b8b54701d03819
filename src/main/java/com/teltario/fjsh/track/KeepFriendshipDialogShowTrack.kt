/*
 * Describes the return_visit_page_show action event with one Int position that defaults to 0, and
 * implements IDiscoverTracker rather than ProguardKeep.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 唤醒页-曝光
 *
 * @param position 页面类型(0=顶部,3=10分钟 4=20分钟)
 *
 */
@TrackEvent(
    md_eid = "return_visit_page_show", md_etype = LogType.Action,
    isRealTime = false
)
class KeepFriendshipDialogShowTrack(
    val position: Int = 0
) : IDiscoverTracker {
}
