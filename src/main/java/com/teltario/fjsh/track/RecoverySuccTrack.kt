package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 *恢复用户时成功
 */
@TrackEvent(isRealTime = false, md_eid = "recovery_succ", md_etype = LogType.Action)
class RecoverySuccTrack : ProguardKeep
