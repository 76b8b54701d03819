/*
 * Carries only the platform string for the real-time visit-type event
 * personal_privacy_protocol_pop_show.
 */
package com.quavatro.tenon.login.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = true, md_eid = "personal_privacy_protocol_pop_show",md_etype = LogType.Visit)
class LoginProtocolShow(
        val platform: String
) : ProguardKeep
