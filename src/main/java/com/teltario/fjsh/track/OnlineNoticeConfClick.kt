/*
 * Declares the non-real-time click event online_notice_confirmation_click, carrying to_uid and an
 * integer click_type as its fields.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "online_notice_confirmation_click", md_etype = LogType.Click)
class OnlineNoticeConfClick(val to_uid: Int, val click_type: Int) : ProguardKeep
