package com.quavatro.ingkee.mechanism.track.codegen

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * The basic heartbeat sent once per session start: app state (1 foreground with activities, 2
 * none), duration, error code, location and user agent.
 */
@TrackEvent(
    md_eid = "basic_heartbeat",
    md_etype = LogType.Action,
    isRealTime = false
)
class TrackBasicHeartbeat : ProguardKeep {
    @JvmField var action: String = ""
    @JvmField var duration_ms: String = ""
    @JvmField var errcode: String = ""
    @JvmField var latitude: String = ""
    @JvmField var longitude: String = ""
    @JvmField var user_agent: String = ""
}
