/*
 * Declares the non-real-time visit event private_chat_notice_pop_show, which carries no fields of
 * its own.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "private_chat_notice_pop_show", md_etype = LogType.Visit)
class MsgNotifyShow : ProguardKeep
