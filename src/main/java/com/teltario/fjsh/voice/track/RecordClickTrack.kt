/*
 * Describes a recorded_click action event, not sent in real time, with the uid read at
 * construction and optional script and background ids.
 */
package com.teltario.fjsh.voice.track

import com.quavatro.ingkee.mechanism.user.UserManager
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(md_eid = "recorded_click", md_etype = LogType.Action, isRealTime = false)
class RecordClickTrack(
        val uid: Int = UserManager.getInstance().getUid(),
        val script_id: String = "",
        val background_id: String = ""
) : IVoiceCardTracker
