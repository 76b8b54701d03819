/*
 * Records which verification-code button was pressed, get code or resend, as the real-time click
 * event login_verification_code_acquire.
 */
package com.quavatro.tenon.login.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = true, md_eid = "login_verification_code_acquire", md_etype = LogType.Click)
class TrackPhoneCodeClick(
        /** 按钮类型(获取验证码和重新发送) */
        val type: String
) : ProguardKeep
