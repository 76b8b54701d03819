/*
 * Declares the non-real-time visit event chat_page_set_pop_show, carrying to_uid and page_type as
 * its fields.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "chat_page_set_pop_show", md_etype = LogType.Visit)
class MsgMoreShow(val to_uid: Int, val page_type: Int) : ProguardKeep
