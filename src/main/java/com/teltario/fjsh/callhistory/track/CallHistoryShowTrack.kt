/*
 * Describes the call history page being shown as a visit event with no fields, not sent in real
 * time.
 */
package com.teltario.fjsh.callhistory.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 调用历史展示埋点
 */
@TrackEvent(
    isRealTime = false,
    md_eid = "video_record_page_show",
    md_etype = LogType.Visit
)
class CallHistoryShowTrack : ICallHistoryTrack
