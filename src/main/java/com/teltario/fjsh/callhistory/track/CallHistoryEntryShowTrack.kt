/*
 * Describes the call history entry button being shown as a visit event with no fields, not sent in
 * real time.
 */
package com.teltario.fjsh.callhistory.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 调用历史按钮展示
 */
@TrackEvent(
  isRealTime = false,
  md_eid = "video_record_icon_show",
  md_etype = LogType.Visit
)
class CallHistoryEntryShowTrack : ICallHistoryTrack
