package track

import com.teltario.fjsh.track.VerifyTrack
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * Sent when the real-person verification screen shows this stage.
 */
@TrackEvent(md_eid = "authentication_pre_page_visit", md_etype = LogType.Visit, isRealTime = false)
class TrackPreVerify : VerifyTrack()
