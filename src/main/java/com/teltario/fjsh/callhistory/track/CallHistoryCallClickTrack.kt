/*
 * Describes a click on the call history page as a click event that is not sent in real time,
 * carrying the click type and the target uid.
 */
package com.teltario.fjsh.callhistory.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 调用历史页面点击
 */
@TrackEvent(
  isRealTime = false,
  md_eid = "video_record_page_click",
  md_etype = LogType.Click
)
class CallHistoryCallClickTrack(
  val click_type: String,
  val to_uid: String
) : ICallHistoryTrack
