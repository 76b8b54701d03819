/*
 * Defines chat_gift_guide_pop_click, a non-real-time Click event carrying to_uid, gift_id,
 * click_type and is_choice, all Int.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(md_eid = "chat_gift_guide_pop_click", md_etype = LogType.Click, isRealTime = false)
class IMGiftGuideDialogClick(val to_uid: Int, val gift_id: Int, val click_type: Int, val is_choice: Int) : ProguardKeep
