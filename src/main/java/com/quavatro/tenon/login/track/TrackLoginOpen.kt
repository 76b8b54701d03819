/*
 * Payload of the real-time action event login_open: whether something was obtained, and the entry
 * point, both as non-null strings.
 */
package com.quavatro.tenon.login.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = true, md_eid = "login_open", md_etype = LogType.Action)
class TrackLoginOpen(
    /** 是否获取 */
    val get: String,

    /** 进入入口 */
    val enter: String
) : ProguardKeep
