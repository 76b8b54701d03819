/*
 * Describes a click on the call history entry button as a click event with no fields, not sent in
 * real time.
 */
package com.teltario.fjsh.callhistory.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 调用历史按钮点击
 */
@TrackEvent(
  isRealTime = false,
  md_eid = "video_record_icon_click",
  md_etype = LogType.Click
)
class CallHistoryEntryClickTrack : ICallHistoryTrack
