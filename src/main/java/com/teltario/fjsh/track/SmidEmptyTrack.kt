package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * smid 为空时的埋点
 */
@TrackEvent(isRealTime = false, md_eid = "smid_empty_error", md_etype = LogType.Quality)
class SmidEmptyTrack(val from: Int, val retry_suc: Int) : AppTrack()
