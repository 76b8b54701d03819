/*
 * Describes the read_letter_click click event with four required mutable Int fields: uid, tid,
 * gift_id and style_id.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
    md_eid = "read_letter_click", md_etype = LogType.Click,
    isRealTime = false
)
class LoveLetterOpenClick(
    var uid: Int,
    var tid: Int,
    var gift_id: Int,
    var style_id: Int,
) : ProguardKeep
