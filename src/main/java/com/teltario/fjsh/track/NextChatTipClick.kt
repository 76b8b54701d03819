/*
 * Declares the non-real-time click event message_page_next_unread_button_click, carrying t_uid as
 * its only field.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "message_page_next_unread_button_click", md_etype = LogType.Click)
class NextChatTipClick(val t_uid: Int) : ProguardKeep
