/*
 * Defines chat_gift_guide_click, a Click event not sent in real time, carrying to_uid and gift_id.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(md_eid = "chat_gift_guide_click", md_etype = LogType.Click, isRealTime = false)
class IMGiftGuideClick(val to_uid: Int, val gift_id: Int) : ProguardKeep
