/*
 * Declares the non-real-time click event private_chat_notice_pop_click, carrying a string
 * click_type as its only field.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "private_chat_notice_pop_click", md_etype = LogType.Click)
class MsgNotifyClick(val click_type: String) : ProguardKeep
