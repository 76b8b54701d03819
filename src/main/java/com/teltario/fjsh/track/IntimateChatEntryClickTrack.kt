/*
 * Defines chat_intimate_users_click, a non-real-time Click event; tid defaults to 0 when not
 * passed.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 聊天页亲密
 */
@TrackEvent(
        md_eid = "chat_intimate_users_click",
        md_etype = LogType.Click,
        isRealTime = false)
class IntimateChatEntryClickTrack(val tid: Int = 0) : IDiscoverTracker
