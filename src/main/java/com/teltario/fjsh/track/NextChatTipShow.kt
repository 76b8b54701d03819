/*
 * Declares the non-real-time visit event message_page_next_unread_button_show, carrying t_uid as
 * its only field.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "message_page_next_unread_button_show", md_etype = LogType.Visit)
class NextChatTipShow(val t_uid: Int): ProguardKeep
