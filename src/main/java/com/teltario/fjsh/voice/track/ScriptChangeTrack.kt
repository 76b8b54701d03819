/*
 * Describes a change_script_click action event, not sent in real time, carrying the uid read from
 * UserManager when built and optional script and background ids.
 */
package com.teltario.fjsh.voice.track

import com.quavatro.ingkee.mechanism.user.UserManager
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(md_eid = "change_script_click", md_etype = LogType.Action, isRealTime = false)
class ScriptChangeTrack(val uid: Int = UserManager.getInstance().getUid(),
                        val script_id: String = "",
                        val background_id: String = ""
) : IVoiceCardTracker
