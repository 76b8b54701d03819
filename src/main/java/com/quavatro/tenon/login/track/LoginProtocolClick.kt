/*
 * Carries platform and click type as plain strings for the real-time click event
 * personal_privacy_protocol_pop_click.
 */
package com.quavatro.tenon.login.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = true, md_eid = "personal_privacy_protocol_pop_click",md_etype = LogType.Click)
class LoginProtocolClick(
        val platform: String,

        val click_type: String
) : ProguardKeep
