/*
 * Describes a compile_voice quality event, not sent in real time, with the current uid read at
 * construction and optional script and background ids.
 */
package com.teltario.fjsh.voice.track

import com.quavatro.ingkee.mechanism.user.UserManager
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(md_eid = "compile_voice", md_etype = LogType.Quality, isRealTime = false)
class CompileVoiceTrack(
        val uid: Int = UserManager.getInstance().getUid(),
        val script_id: String = "",
        val background_id: String = ""
) : IVoiceCardTracker
