/*
 * Records the execution status when the verification-code next button is clicked, as the real-time
 * event login_verification_code_next_click.
 */
package com.quavatro.tenon.login.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = true, md_eid = "login_verification_code_next_click", md_etype = LogType.Click)
class TrackPhoneCodeNext(
        /** 执行状态 */
        val type: String
) : ProguardKeep
