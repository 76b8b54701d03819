/*
 * Describes a script_show action event; it is the only event in this package marked real time, and
 * it carries the uid plus script and background ids.
 */
package com.teltario.fjsh.voice.track

import com.quavatro.ingkee.mechanism.user.UserManager
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(md_eid = "script_show", md_etype = LogType.Action, isRealTime = true)
class ScriptPresentTrack(
        val uid: Int = UserManager.getInstance().getUid(),
        val script_id: String = "",
        val background_id: String = ""
) : IVoiceCardTracker
