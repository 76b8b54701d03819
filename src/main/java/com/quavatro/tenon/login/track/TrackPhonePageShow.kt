/*
 * Records whether the phone number was empty when the phone page showed, logged as a real-time
 * click-type event.
 */
package com.quavatro.tenon.login.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = true, md_eid = "phone_page_show", md_etype = LogType.Click)
class TrackPhonePageShow(
        /** 手机号是否为空 */
        val type: String
) : ProguardKeep
