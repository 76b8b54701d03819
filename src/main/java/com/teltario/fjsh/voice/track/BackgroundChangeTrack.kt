/*
 * Describes a change_background_click action event, not sent in real time, holding the uid read
 * from UserManager at construction plus optional script and background ids.
 */
package com.teltario.fjsh.voice.track

import com.quavatro.ingkee.mechanism.user.UserManager
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(md_eid = "change_background_click", md_etype = LogType.Action, isRealTime = false)
class BackgroundChangeTrack(
        val uid: Int = UserManager.getInstance().getUid(),
        val script_id: String = "",
        val background_id: String = ""
) : IVoiceCardTracker
