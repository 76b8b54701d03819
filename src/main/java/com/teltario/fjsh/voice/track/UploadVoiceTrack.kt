/*
 * Describes an upload_voice quality event, not sent in real time, carrying the uid read at
 * construction, script and background ids, and the uploaded url.
 */
package com.teltario.fjsh.voice.track

import com.quavatro.ingkee.mechanism.user.UserManager
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(md_eid = "upload_voice", md_etype = LogType.Quality, isRealTime = false)
class UploadVoiceTrack(
        val uid: Int = UserManager.getInstance().getUid(),
        val script_id: String = "",
        val background_id: String = "",
        val url: String = ""
) : IVoiceCardTracker
