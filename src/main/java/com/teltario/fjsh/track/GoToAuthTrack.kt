/*
 * Defines authentication_page_show, an Action event not sent in real time, carrying uid and path.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 认证页面曝光
 */
@TrackEvent(
        md_eid = "authentication_page_show",
        md_etype = LogType.Action,
        isRealTime = false
)
class GoToAuthTrack(val uid: Int,val path: Int): ProguardKeep
