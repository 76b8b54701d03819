/*
 * Declares the non-real-time action event official_news_page_show, which carries no fields of its
 * own.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "official_news_page_show", md_etype = LogType.Action)
class OfficialChatPageShowTrack : ProguardKeep
