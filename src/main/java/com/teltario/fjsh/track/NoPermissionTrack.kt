/*
 * Declares the action event permission_not_opened with uid, to_uid and type, each defaulting to 0
 * when a caller omits it.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "permission_not_opened", md_etype = LogType.Action)
class NoPermissionTrack(val uid: Int = 0, val to_uid: Int = 0, val type: Int = 0) : ProguardKeep
