/*
 * Describes an "remind_click" action event sent in batches rather than in real time. It carries a
 * type, plus a time and uid that default to the clock and current user at construction.
 */
package com.teltario.fjsh.linkedme.action

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.UserManager
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(md_eid = "remind_click", md_etype = LogType.Action, isRealTime = false)
class HighChatRemindClickedTracks(
    private val type: String,
    private val time: Long? = System.currentTimeMillis(),
    private val uid: Int? = UserManager.getInstance().uid
) : ProguardKeep
