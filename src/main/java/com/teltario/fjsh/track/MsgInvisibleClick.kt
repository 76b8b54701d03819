/*
 * Declares the non-real-time click event chat_page_stealth_click, carrying to_uid and page_type as
 * its fields.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "chat_page_stealth_click", md_etype = LogType.Click)
class MsgInvisibleClick(val to_uid: Int, val page_type: Int) : ProguardKeep
