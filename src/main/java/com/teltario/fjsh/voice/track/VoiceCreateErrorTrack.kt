/*
 * Describes a voice_create_error quality event, not sent in real time, carrying the uid read at
 * construction, script and background ids, and an error text.
 */
package com.teltario.fjsh.voice.track

import com.quavatro.ingkee.mechanism.user.UserManager
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(md_eid = "voice_create_error", md_etype = LogType.Quality, isRealTime = false)
class VoiceCreateErrorTrack(
        val uid: Int = UserManager.getInstance().getUid(),
        val script_id: String = "",
        val background_id: String = "",
        val error: String = ""
) : IVoiceCardTracker
