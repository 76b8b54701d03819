/*
 * Declares the non-real-time click event chat_page_more_click, with to_uid as its only field.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "chat_page_more_click", md_etype = LogType.Click)
class MsgMoreClick(val to_uid: Int) : ProguardKeep
